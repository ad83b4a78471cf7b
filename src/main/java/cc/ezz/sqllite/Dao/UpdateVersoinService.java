/*
 * Keeps version records in the updateversoin table, one per updateId, each holding the previous
 * updateId, a version id, a time and four integer flags. insert adds a record only when its
 * updateId is absent. getdata(String) reads one record back by column position, and deletData
 * clears the table. Each of these calls opens and closes its own writable database.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;

import cc.ezz.bean.UpdateVersoinVO;

/**
 * 版本信息
 *
 */
public class UpdateVersoinService extends Service {

    public UpdateVersoinService(Context context) {
        super(context);
    }

    @Override
    public void insert(Object obj) {
        super.insert(obj);
        UpdateVersoinVO bean = (UpdateVersoinVO) obj;
        try {
            database = dbOpenHelper.getWritableDatabase();
            database.beginTransaction();
            // The existence check and the insert run in one transaction, so inserting a repeated
            // updateId leaves the table unchanged.
            Cursor cursor = database.rawQuery("select * from updateversoin where updateId=?",
                    new String[]{String.valueOf(bean.getUpdateId())});
            if (!cursor.moveToNext()) {
                database.execSQL("insert into updateversoin(lastUpdateId,updateId,versionId,updatetime,ifadd,"
                                + "attributeup,pruup,gametypeup) values(?,?,?,?,?,?,?,?)",
                        new Object[]{bean.getLastUpdateId(), bean.getUpdateId(), bean.getVersionId(),
                                bean.getUpdatetime(), bean.getAdd(), bean.getAttributeup(), bean.getPruup(), bean.getGametypeup()});
            }
            cursor.close();
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public Object getdata(String updateid) {

        UpdateVersoinVO bean = new UpdateVersoinVO();
        database = dbOpenHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from updateversoin" +
                " where updateId=?", new String[]{String.valueOf(updateid)});
        // Columns are read by index in the same order the insert writes them. The method returns
        // null when no row has this updateId.
        if (cursor.moveToNext()) {
            bean.setLastUpdateId(cursor.getString(0));
            bean.setUpdateId(cursor.getString(1));
            bean.setVersionId(cursor.getString(2));
            bean.setUpdatetime(cursor.getString(3));
            bean.setAdd(cursor.getInt(4));
            bean.setAttributeup(cursor.getInt(5));
            bean.setPruup(cursor.getInt(6));
            bean.setGametypeup(cursor.getInt(7));
            cursor.close();
            database.close();
        } else {
            bean = null;
            cursor.close();
            database.close();
        }
        return bean;
    }

    public void deletData() {
        database = dbOpenHelper.getWritableDatabase();
        // Removes every version record, not just one updateId.
        database.execSQL("delete  from updateversoin");
        database.close();
    }

    @Override
    public Object getdata() {
        return super.getdata();
    }

    @Override
    public void deletedata(Object obj) {
        super.deletedata(obj);
    }
}
