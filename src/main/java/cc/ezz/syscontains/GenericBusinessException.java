/*
 * A checked business exception. The three-argument form also records an error code and name; the
 * one-argument form leaves both null.
 */
package cc.ezz.syscontains;

/**
 * 业务异常
 */
public class GenericBusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	//错误码
	private String code;
	//错误名称
	private String name;

	public GenericBusinessException(String message) {
		super(message);
	}

	public GenericBusinessException(String code, String name, String message) {
		super(message);
		this.code = code;
		this.name = name;
	}

}
