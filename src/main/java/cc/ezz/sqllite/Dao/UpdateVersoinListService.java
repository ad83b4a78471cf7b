/*
 * Stores and queries rows of the updateversoinlist table. Each row ties an id (a game, or a
 * product when Gidtype is 1) to an updateId, a time and an activity flag. Each method that touches
 * the table opens a writable database from dbOpenHelper and closes it before returning. Lookups
 * read columns by position, so they depend on select * returning updateId, gid, time, Gidtype,
 * activity in that order. getupdataByGid returns only rows with activity 0, and deleteinfo purges
 * rows with activity 1.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.ezz.bean.UpdateVersoinListVO;

import java.util.ArrayList;

/**
 * 游戏 更新列表操作
 */
public class UpdateVersoinListService extends Service {

    private SQLiteDatabase database = null;

    public UpdateVersoinListService(Context context) {
        super(context);
    }

    @Override
    public void insert(Object obj) {
        super.insert(obj);
        // The argument must be an ArrayList of UpdateVersoinListVO; anything else fails this cast.
        ArrayList<UpdateVersoinListVO> list = (ArrayList<UpdateVersoinListVO>) obj;
        database = dbOpenHelper.getWritableDatabase();
        // One transaction wraps the whole batch, so every existence check and insert is committed
        // together by setTransactionSuccessful and endTransaction.
        database.beginTransaction();
        for (int j = 0; j < list.size(); j++) {
            UpdateVersoinListVO bean = list.get(j);
            Cursor cursor = database.rawQuery("select * from updateversoinlist where gid=?",
                    new String[]{String.valueOf(bean.getGid())});
            // A bean is skipped when its gid already has any row, whatever its updateId. The first
            // row per gid wins, and a later duplicate in the same list is dropped too, since the
            // earlier insert is visible inside the transaction.
            if (!cursor.moveToNext()) {
                database.execSQL("insert into updateversoinlist(updateId,gid,time,Gidtype,activity) values(?,?,?,?,?)",
                        new Object[]{bean.getUpdateId(), bean.getGid(), bean.getTime(), bean.getGidtype(), bean.getActivity()});
            }
            cursor.close();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();

    }

    @Override
    public Object getdata() {
        return super.getdata();
    }

    /**
     * 获取更新表游戏产品信息。
     *
     * @param gid
     * @param updateId
     * @return
     */
    public UpdateVersoinListVO getdataByGid(Object gid, String updateId) {
        String gid1 = (String) gid;
        UpdateVersoinListVO bean = new UpdateVersoinListVO();
        database = dbOpenHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from updateversoinlist where gid=? and updateId=?",
                new String[]{String.valueOf(gid1), String.valueOf(updateId)});
        // Only the first matching row is read. The method returns null when no row has both this
        // gid and this updateId, and getupdateinfo in UpdateVersoinServiceBiz treats that as
        // needing an update.
        if (cursor.moveToNext()) {
            bean.setUpdateId(cursor.getString(0));
            bean.setGid(cursor.getString(1));
            bean.setTime(cursor.getString(2));
            bean.setGidtype(cursor.getInt(3));
            bean.setActivity(cursor.getInt(4));
            cursor.close();
            database.close();
        } else {
            cursor.close();
            database.close();
            bean = null;
        }
        return bean;
    }

    /**
     * 通过游戏的ID 获取更新表游戏产品信息
     *
     * @param gid
     * @return
     */
    public UpdateVersoinListVO getupdataByGid(Object gid) {
        String gid1 = (String) gid;
        UpdateVersoinListVO bean = new UpdateVersoinListVO();
        database = dbOpenHelper.getWritableDatabase();
        // Only rows with activity 0 match, so a gid whose only row has activity 1 yields null
        // here.
        Cursor cursor = database.rawQuery("select * from updateversoinlist where gid=? and activity=0",
                new String[]{String.valueOf(gid1)});
        if (cursor.moveToNext()) {
            bean.setUpdateId(cursor.getString(0));
            bean.setGid(cursor.getString(1));
            bean.setTime(cursor.getString(2));
            bean.setGidtype(cursor.getInt(3));
            bean.setActivity(cursor.getInt(4));
            cursor.close();
            database.close();
        } else {
            cursor.close();
            database.close();
            bean = null;
        }
        return bean;
    }

    @Override
    public void deletedata(Object obj) {
        super.deletedata(obj);
        UpdateVersoinListVO bean = (UpdateVersoinListVO) obj;
        database = dbOpenHelper.getWritableDatabase();
        database.execSQL("delete  from updateversoinlist where updateId=? and gid=?",
                new Object[]{bean.getUpdateId(), bean.getGid()});
        database.close();
    }

    /**
     * 删除需要更新数据
     */
    public void deleteinfo() {

        database = dbOpenHelper.getWritableDatabase();
        // Removes every activity 1 row in the table, not just the rows for one game.
        database.execSQL("delete  from updateversoinlist" +
                " where activity=1");
        database.close();
    }

    /**
     * 通过id 删除 更新版本列表中数据
     *
     * @param id
     */
    public void deleteinfoByGid(String id) {

        database = dbOpenHelper.getWritableDatabase();
        // Deletes all rows for the id whatever their updateId; product rows match too, because
        // product ids are stored in the gid column.
        database.execSQL("delete  from updateversoinlist where gid=?", new Object[]{id});
        database.close();
    }
}
