package cc.ezz.util;

/**
 * JSON转换器的基类
 */
public class JSONConvertor {
}
