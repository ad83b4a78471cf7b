package cc.ezz.util;

import cc.ezz.bean.TempOrderVo;
import cc.ezz.syscontains.GenericBusinessException;

/**
 * Contract for reworking a temporary order; implementations return the order and signal business
 * failures through GenericBusinessException.
 */
public interface OrderToolService {
	
	/**
	* @param tempOrderVo
	* @return TempOrderVo
	* @throws GenericBusinessException
	 */
	public TempOrderVo backdualEMRule(TempOrderVo tempOrderVo) throws GenericBusinessException;
}
