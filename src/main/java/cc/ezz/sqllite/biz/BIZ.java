/*
 * Base for the business classes. It builds one instance of every table service from a single
 * Context and exposes them as public fields, so subclasses such as LocationBiz and
 * UpdateVersoinServiceBiz call the tables directly through them. Each BIZ object creates its own
 * set of services, so two BIZ objects don't share them.
 */
package cc.ezz.sqllite.biz;

import android.content.Context;

import cc.ezz.sqllite.Dao.AttributeService;
import cc.ezz.sqllite.Dao.CommodityService;
import cc.ezz.sqllite.Dao.GameCommService;
import cc.ezz.sqllite.Dao.GameCommsService;
import cc.ezz.sqllite.Dao.GameService;
import cc.ezz.sqllite.Dao.GameTypeService;
import cc.ezz.sqllite.Dao.GamecontService;
import cc.ezz.sqllite.Dao.OrderMainService;
import cc.ezz.sqllite.Dao.PruService;
import cc.ezz.sqllite.Dao.UpdateVersoinListService;
import cc.ezz.sqllite.Dao.UpdateVersoinService;

public class BIZ {

	public Context context = null;
	public CommodityService commodityservice = null;// 产品表
	public GameService gameservice = null;  //游戏表
	public GameCommService gamecommservice = null; //游戏产品关联
	public GameTypeService gameTypeService = null;  //游戏分类
	public PruService pruService = null; //运营方
	public AttributeService attributeService = null; //属性
	public GameCommsService gamecommSservice = null;  //  游戏 产品 的 分类表
	public UpdateVersoinListService updateVersionListservice = null; // 游戏更新表
	public UpdateVersoinService updateVersionservice = null; //版本更新表
	public GamecontService gamecontservice = null; //游戏专区点击次数表
	public OrderMainService orderService; //订单表
	public BIZ(Context context) {

		// context is set before the services are built. Subclass field initializers that read it
		// run only after this constructor returns.
		this.context = context;
		updateVersionservice = new UpdateVersoinService(context);
		updateVersionListservice = new UpdateVersoinListService(context);
		gameservice = new GameService(context);
		gamecontservice = new GamecontService(context);
		commodityservice = new CommodityService(context);
		gamecommservice = new GameCommService(context);
		gamecommSservice = new GameCommsService(context);
		gameTypeService = new GameTypeService(context);
		pruService = new PruService(context);
		attributeService = new AttributeService(context);
		orderService = new OrderMainService(context);
	}
}
