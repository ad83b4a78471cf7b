/*
 * Adds nothing to JSONConvertor; it is an empty subclass of it.
 */
package cc.ezz.util;

public class JSONConvertorComm extends JSONConvertor {
	
}
