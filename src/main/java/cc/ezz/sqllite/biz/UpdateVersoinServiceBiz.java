/*
 * Applies update data to the local tables using the services inherited from BIZ. addGameProduct
 * writes games, products and their links, and records each id in the update list under one
 * updateId, with Gidtype 0 for games and 1 for products. getupdateinfo and getGamecountInfo later
 * check those records to decide what still needs updating. updateType replaces a whole category
 * table, and the delete methods remove games, products and their update-list rows.
 */
package cc.ezz.sqllite.biz;

import android.content.Context;

import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.GameCommVO;
import cc.ezz.bean.GameCommsVO;
import cc.ezz.bean.GameVO;
import cc.ezz.bean.UpdateVersoinListVO;
import cc.ezz.bean.UpdateVersoinVO;
import cc.ezz.util.Convert;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 执行更新注册版本操作
 */
public class UpdateVersoinServiceBiz  extends BIZ{

    public UpdateVersoinServiceBiz(Context context) {
        super(context);
    }

    /**
     * 添加 更新列表 更新游戏表
     *
     * @param bean
     * @param list
     */
    public void addUpdateVersoin(UpdateVersoinVO bean,
                                 ArrayList<UpdateVersoinListVO> list) {
        // The version record is stored before its list rows, and each insert skips ids already
        // present.
        if (!bean.equals(null) || !list.equals(null)) {
            if (!bean.equals(null)) {
                updateVersionservice.insert(bean);
            }

            if (!list.equals(null)) {
                updateVersionListservice.insert(list);
            }
        }
    }

    /**
     * 插入游戏产品关联表
     *
     * @param gamelist
     * @param commlist
     * @param gscommlist
     * @param scommlist
     */
    public void addGameProduct(String updateId, ArrayList<GameVO> gamelist, ArrayList<CommodityVO> commlist,
                               ArrayList<GameCommVO> gscommlist, ArrayList<GameCommsVO> scommlist) {
        gameservice.insert(gamelist);
        commodityservice.insert(commlist);
        ArrayList<UpdateVersoinListVO> listgame = new ArrayList<UpdateVersoinListVO>();
		// Game rows take their time from the game's last change time and start with activity 0, so
		// getupdataByGid can find them.
		for (GameVO gameList : gamelist) {
			UpdateVersoinListVO vo = new UpdateVersoinListVO();
			vo.setGid(gameList.getGid());
			vo.setTime(gameList.getCtime_last());
			vo.setActivity(0);
			vo.setGidtype(0);
			vo.setUpdateId(updateId);
			listgame.add(vo);
		}
        updateVersionListservice.insert(listgame);
        ArrayList<UpdateVersoinListVO> listpro = new ArrayList<UpdateVersoinListVO>();
        for (CommodityVO commList : commlist) {
        	UpdateVersoinListVO vo = new UpdateVersoinListVO();
            // Product ids go in the gid column with Gidtype 1 and the current time.
            vo.setGid(commList.getId());
            vo.setTime(Convert.getTimeString(new Date()));
            vo.setActivity(0);
            vo.setGidtype(1);
            vo.setUpdateId(updateId);
            listpro.add(vo);
        }
        updateVersionListservice.insert(listpro);
        // Links are written after the games and products they refer to.
        gamecommservice.insert(gscommlist);
        gamecommSservice.insert(scommlist);
    }

    /**
     * 删除游戏产品关联表 删除更新表 更新信息
     *
     * @param gamelist
     * @param commlist
     */
    public void deleteGameandProduct(String gamelist, String commlist) {

        if (gamelist != null) {
            String gid = gamelist;
            gameservice.deletedata(gid);
            gamecontservice.deletedata(gid);
            // Game ids are passed with 0 and product ids with 1 to the same link-table delete.
            gamecommservice.deletedata(gid, 0);
            gamecommSservice.deletedata(gid, 0);
        }
        if (commlist != null) {
            String gid = commlist;
            commodityservice.deletedata(gid);
            gamecommservice.deletedata(gid, 1);
        }
        // Runs even when both ids are null, clearing every activity 1 row in the update list.
        updateVersionListservice.deleteinfo();
    }

    /**
     * 通过类型更新  游戏专区、属性博彩、运营方表  0:游戏专区 1:属性博彩 2:运营方
     *
     * @param list 数据源
     * @param type 0:游戏专区 1:属性博彩 2:运营方
     */
    public void updateType(ArrayList<Object> list, int type) {

        // Each case deletes the whole table before inserting list; any other type does nothing.
        switch (type) {
            case 0:// 游戏专区
                deleteGameType();
                insertGameType(list);
                break;
            case 1: // 属性博彩
                deleteAttribute();
                insertAttribute(list);
                break;
            case 2: // 运营方
                deletePru();
                insertPru(list);
                break;
        }
    }

    /**
     * 添加游戏分类表
     *
     * @param list
     */
    public void insertGameType(ArrayList<Object> list) {
        gameTypeService.insert(list);

    }

    /**
     * 添加属性表
     *
     * @param list
     */
    public void insertAttribute(ArrayList<Object> list) {
        attributeService.insert(list);

    }

    /**
     * 添加运营方
     *
     * @param list
     */
    public void insertPru(ArrayList<Object> list) {
        pruService.insert(list);

    }

    /**
     * 删除游戏专区
     */
    public void deleteGameType() {
        gameTypeService.deletedata();
    }

    /**
     * 删除属性博彩
     */
    public void deleteAttribute() {
        attributeService.deletedata();
    }

    /**
     * 删除运营方
     */
    public void deletePru() {
        pruService.deletedata();
    }

    /**
     * 通过ID判断是否要更新 0是无需更新 1是需要更新
     *
     * @param srt
     * @return
     */
    public int getupdateinfo(String srt, String updateId) {
        UpdateVersoinListVO bean = updateVersionListservice.getdataByGid(srt, updateId);
        int action = 0;
        // No row for this id and updateId gives 1, meaning it needs updating, while a matching row
        // gives 0. For example, a game added by addGameProduct with updateId U gives 0 for U and 1
        // for any other updateId.
        if (bean == null) {
            action = 1;
        }
        return action;

    }

    /**
     * 更新游戏
     *
     * @param obj
     */
    public void updateGame(Object obj) {

        gameservice.updatedata(obj);
    }

    /**
     * 更新 游戏 点赞 链接，游戏产品排名
     *
     * @param gamevo
     */
    public void updateGameCount(GameVO gamevo) {

        gamecontservice.updatedata(gamevo);
    }

    /*
     * 更新游戏产品
     */
    public void updatePro(ArrayList<CommodityVO> list,String gid) {
        // Each product missing from the commodity table is inserted and linked to gid, one product
        // at a time.
        for (int j = 0; j < list.size(); j++) {
            CommodityVO bean = list.get(j);
            CommodityVO vo = commodityservice.getProVo(bean.getId());
            if (vo == null) {
                ArrayList<CommodityVO> listvo = new ArrayList<CommodityVO>();
                listvo.add(bean);
                commodityservice.insert(listvo);
                ArrayList<GameCommVO> listCommVo = new ArrayList<GameCommVO>();
                GameCommVO vo1 = new GameCommVO();
                vo1.setGid(gid);
                vo1.setCid(bean.getId());
                listCommVo.add(vo1);
                gamecommservice.insert(listCommVo);

            }
        }

        // The update then runs over the whole list, including the products just inserted.
        commodityservice.updatedatainfo(list);
    }

    public Map getGamecountInfo(String gid, String updateId) {
        Map map = new HashMap();
        String game="1";
        String product="1";
        // Both flags start at "1". If the game has a row for updateId, game becomes "0", and
        // product becomes "0" as soon as one linked product also has such a row. If the game has
        // no row, its products are not checked and both flags stay "1".
        int action = getupdateinfo(gid, updateId);
        if (action == 0) {
        	game="0";
            ArrayList<GameCommVO> list = gamecommservice.getdata(gid);
            if (list != null) {
                for (GameCommVO bean : list) {
                    int actionpro = getupdateinfo(bean.getCid(), updateId);
                    if (actionpro == 0) {
                        product="0";
                        break;
                    }
                }
            }
        }
        map.put("game", game);
        map.put("product", product);
        return map;
    }

    /**
     * 删除更新表游戏产品数据
     *
     * @param gamelist 游戏id
     * @param commlist 产品列表ID
     */
    public void deleteUpdateInfo(String gamelist, ArrayList<String> commlist) {
        // Product ids are deleted by gid too, because addGameProduct stores them in that column.
        updateVersionListservice.deleteinfoByGid(gamelist);
        for (String id : commlist) {
            updateVersionListservice.deleteinfoByGid(id);
        }
    }
}
