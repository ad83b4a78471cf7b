/*
 * Serves the app's reads and writes against the local SQLite tables by combining the services
 * inherited from BIZ. Game lists come back as maps, with the key "game" holding the GameVO and the
 * key "pru" holding its operator, found through the game-category rows. Order methods pass
 * straight through to orderService. Init seeds an empty database from bundled text files, and
 * insertInitData writes parsed data through an UpdateVersoinServiceBiz.
 */
package cc.ezz.sqllite.biz;

import android.content.Context;

import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.GameCommVO;
import cc.ezz.bean.GameCommsVO;
import cc.ezz.bean.GameVO;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.PruVO;
import cc.ezz.bean.UpdateVersoinListVO;
import cc.ezz.util.ReadFile;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_Loding;
import cc.ezz.webinteface.ServiceInteface_Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 本地SQLITE操作
 */
public class LocationBiz extends BIZ {

	/**
	 * Runs after BIZ's constructor has set context, so this helper gets the same Context; it
	 * builds its own separate set of services.
	 */
	UpdateVersoinServiceBiz upBiz = new UpdateVersoinServiceBiz(context);

	public LocationBiz(Context context) {
		super(context);
	}

	/**
	 * 获取游戏链表
	 * 
	 * @param str
	 * @return
	 */
	public ArrayList<Object> getType(int str) {

		ArrayList<Object> list = null;
		// Any value other than 0 to 3 returns null rather than an empty list.
		switch (str) {
		case 0: // 获取游戏类型

			list = gameTypeService.getdata();
			break;
		case 1: // 属性
			list = attributeService.getdata();
			break;
		case 2:
			list = pruService.getdata();
			break;
		case 3:
			// A null id list makes getGameListByGids fall back to gameservice.getdateByNum(0, 19).
			list = getGameListByGids(null);
			break;

		default:
			break;
		}
		return list;

	}

	/**
	 * 根据分类ID 获取游戏列表 分页
	 * 
	 * @param str
	 *            //ID
	 * @param type
	 *            //-1:全部游戏 0:游戏类型 1:属性博彩 2:运营方
	 * @param currentPage
	 * @param pageSize
	 * @return
	 */
	public ArrayList<Object> getGameListByType1(String str, int type,
			int currentPage, int pageSize) {

		ArrayList<Object> gamelist = new ArrayList<Object>();
		ArrayList<Object> list = null;
		Map map = null;
		// Type -1 searches games by name in str and pages them. Other types page the category rows
		// matching str and type, then load each game by its id.
		if (type == -1) {
			// 全部游戏
			
			list = gameservice.getDataByName(str, currentPage, pageSize);
			gamelist.clear();
			for (Object o : list) {

				map = new HashMap();
				GameVO bean = (GameVO) o;
				ArrayList<Object> comms = gamecommSservice.getdata(
						bean.getGid(), 3);
				// The operator comes from the game's first type 3 category row; a game with no
				// such row makes get(0) throw.
				PruVO pruVo = pruService.getdataById(((GameCommsVO) comms.get(0)).getPruid());
				map.put("game", bean);
				map.put("pru", pruVo);
				gamelist.add(map);
			}
		} else {
			list = gamecommSservice.getdataPage(str, type, currentPage, pageSize);
			gamelist.clear();
			for (Object o : list) {
				map = new HashMap();
				GameCommsVO bean = (GameCommsVO) o;
				PruVO pruVo = pruService.getdataById(bean.getPruid());
				GameVO gameVo = gameservice.getdataById(bean.getGid());
				map.put("game", gameVo);
				map.put("pru", pruVo);
				gamelist.add(map);
			}
		}
		return gamelist;
	}

	/**
	 * 通过ID列表获取游戏
	 * 
	 * @param list
	 * @return
	 */
	public ArrayList<Object> getGameListByGids(ArrayList<String> list) {

		ArrayList<Object> gamelist = new ArrayList<Object>();
		ArrayList<Object> list1 = new ArrayList<Object>();
		if (list != null) {
			list1 = gameservice.getdata(list);
		} else {
			list1 = gameservice.getdateByNum(0, 19);
		}
		gamelist.clear();
		for (Object o : list1) {
			Map map = new HashMap();
			GameVO bean = (GameVO) o;
			ArrayList<Object> comms = gamecommSservice.getdata(bean.getGid(), 3);
			// Same operator lookup as in getGameListByType1, so the same non-empty requirement
			// holds.
			PruVO pruVo = pruService.getdataById(((GameCommsVO) comms.get(0)).getPruid());
			map.put("game", bean);
			map.put("pru", pruVo);
			gamelist.add(map);
		}
		return gamelist;
	}

	/**
	 * 通过分类获取游戏ID
	 * 
	 * @param str
	 *            //ID
	 * @param type
	 *            //-1:全部游戏 0:游戏类型 1:属性博彩 2:运营方
	 * @return
	 */
	public ArrayList<String> getGameIdListByType(String str, int type) {

		ArrayList<String> gameids = new ArrayList<String>();
		ArrayList<Object> list = null;
		if (type == -1) {
			// 全部游戏
			list = gameservice.getDataIdByName(str);
			gameids.clear();
			for (Object o : list) {
				GameVO bean = (GameVO) o;
				String gameid =bean.getGid();
				// A game id is kept only when its activity 0 lookup gives a value that
				// StringTool.nullToString does not turn into an empty string.
				UpdateVersoinListVO vo = updateVersionListservice
						.getupdataByGid(gameid);
				StringTool.nullToString(vo);
				if (!StringTool.nullToString(vo).equals("")) {
					gameids.add(gameid);
				}
			}
		} else {
			list = gamecommSservice.getdata(str, type);
			gameids.clear();
			for (Object o : list) {
				GameCommsVO bean = (GameCommsVO) o;
				String gameid = bean.getGid();
				UpdateVersoinListVO vo = updateVersionListservice
						.getupdataByGid(gameid);
				StringTool.nullToString(vo);
				if (!StringTool.nullToString(vo).equals("")) {
					gameids.add(gameid);
				}
			}
		}
		return gameids;
	}

	/**
	 * 通过游戏ID获取游戏的点击次数
	 * 
	 * @param id
	 * @return
	 */
	public GameVO getGamecount(String id) {
		GameVO gamcontbean = gamecontservice.getdata(id);
		return gamcontbean;
	}

	/**
	 * 获取游戏下面的所有产品
	 * 
	 * @param id
	 *            游戏ID
	 * @return
	 */
	public ArrayList<CommodityVO> getGamepro(String id) {

		// Collects the product ids linked to the game, then loads those products in one call.
		ArrayList<GameCommVO> list = gamecommservice.getdata(id);
		ArrayList<String> cids = new ArrayList<String>();
		for (GameCommVO bean : list) {
			cids.add(bean.getCid());
		}
		ArrayList<CommodityVO> commditylist = commodityservice.getdata(cids);
		return commditylist;

	}

	/**
	 * 通过分类ID 获取该分类下面的所有游戏
	 * 
	 * @param str
	 * @return
	 */
	public int getGamecount(String str, int type) {

		ArrayList<Object> list = null;
		if (type == -1) {
			list = gameservice.getDataIdByName(str);
		} else {
			list = gamecommSservice.getdata(str, type);
		}
		// Counts the rows found by the same queries getGameIdListByType uses, without its
		// update-list filter.
		return list.size();
	}

	/**
	 * 添加订单
	 * 
	 * @param bean
	 */
	public String addOrderInfo(OrderBean bean) {
		String tranSeq="";
		if (!bean.equals(null)) {
			// The time returned by insertOrder keys both the sequence lookup and the write-back of
			// that sequence onto the same order.
			String pattime = orderService.insertOrder(bean);
			tranSeq = orderService.gettranSeq(pattime);
			orderService.updatetranSeq(tranSeq, pattime);
		}
		return tranSeq;
	}
	/**
	 * 获取所有的订单数
	 * @param id 
	 * @param paymentstatus 交易状态
	 * @return
	 */
	public int getAllorderCount(String id,String paymentstatus) {

	return orderService.getAllcount(id,paymentstatus);
	}
	
	/**
	 * 通过用户id获取交易记录.
	 * @param id 
	 * @param paymentstatus 交易状态
	 * @return
	 */
	public List<OrderBean> getTradingsByuserId(Object id,int currentPage,int pageSize, String paymentstatus) {

		List<OrderBean> list = new ArrayList<OrderBean>();
		// An empty id returns an empty list without querying.
		if (!id.equals("") && !id.equals(null)) {
			list =orderService.getdataByuserId(id,currentPage,pageSize, paymentstatus);
		}
		return list;
	}
	
	/**
	 * 通过交易流水查找交易账户信息
	 * @param TranSeq 交易流水
	 * @return
	 */
	public OrderBean getTradingsByuserIdandTranSeq( String TranSeq) {

		OrderBean bean = (OrderBean) orderService.getdataByuserIdandTranSeq( TranSeq);
		return bean;
	}
	
	/**
	 * 状态数据
	 */
	public void updateTrading(OrderBean updateorderS) {
		if (updateorderS != null) {
			orderService.updatedata(updateorderS);
		}
	}
	public boolean getAllgame(){
		return gameservice.getAllgame();
	}
	/**
	 * 初始化数据
	 */
	public void  Init() throws IOException, JSONException{
		ServiceInteface_Loding loging = new ServiceInteface_Loding();
		ServiceInteface_Type type = new ServiceInteface_Type();
		
		// Seeding runs only when getAllgame reports false. Games and products are parsed first,
		// then the three type files in the order 0, 1, 2.
		if (!getAllgame()) {
			String returnString = ReadFile.readFileContent(context, "gameandpro.txt");
			System.out.println(returnString);
			loging.resultJson1("20120914184938", returnString, context);
			returnString = ReadFile.readFileContent(context, "type0.txt");
			type.resultJson(returnString, context);
			returnString = ReadFile.readFileContent(context, "type1.txt");
			type.resultJson(returnString, context);
			returnString = ReadFile.readFileContent(context, "type2.txt");
			type.resultJson(returnString, context);
		}
		
	}

	public void insertInitData(String updateId,ArrayList<GameVO> games,ArrayList<CommodityVO> commodities,ArrayList<GameCommVO> gameComms,ArrayList<GameCommsVO> gameCommss,ArrayList<Object> list,int type){
		// Writes the games, products and their links first, then replaces the category table
		// selected by type with list.
		upBiz.addGameProduct(updateId,games,commodities,gameComms,gameCommss);
		upBiz.updateType(list,type);
	}
}
