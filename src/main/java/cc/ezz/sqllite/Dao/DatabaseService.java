package cc.ezz.sqllite.Dao;

/**
 * 数据库操作接口类，定义数据操作的基本方法
 */
public interface DatabaseService {	
	/**
	 * Every operation takes an untyped Object and returns an int count.
	 */
	public abstract int insert(Object object);
	public abstract int delete(Object object);
	public abstract int update(Object object);	
}
