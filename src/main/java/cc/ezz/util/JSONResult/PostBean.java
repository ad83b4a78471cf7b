/*
 * Declares an empty class with no fields or methods.
 */
package cc.ezz.util.JSONResult;

public class PostBean {

}
