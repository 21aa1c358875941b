/*
 * Holds the address tree parsed from the asset address.xml in one shared instance.
 * initProvinceDatas parses on a background thread into local arrays and maps, then swaps them into
 * the fields that AddressPopupWindow reads through the getters. initSteetDatas parses the same
 * asset again, on the calling thread, to find one district's streets by the codes stored with
 * setPopupWindow. init must supply the context before either parse runs.
 */
package com.daltafen.aolaigo.ui.me.address.view;

import android.content.Context;
import android.content.res.AssetManager;

import com.daltafen.aolaigo.ui.me.address.cascade.model.CityModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.DistrictModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.ProvinceModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.me.address.cascade.service.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Loads the address tree from the asset address.xml and flattens it into arrays and lookup maps
 * (cities by province name, districts by city id, streets by district id).
 */
public class AddressDataInit {

    /**
     * Created lazily by getInstance; AddressPopupWindow reads its data from this one object.
     */
    private static AddressDataInit single = null;

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, CityModel[]> mCitisDatasMap = new HashMap<String, CityModel[]>();
    /**
     * key - 市的id values - 区
     */
    protected Map<String, DistrictModel[]> mDistrictDatasMap = new HashMap<String, DistrictModel[]>();
    /**
     * key - 区的id values - 街道
     */
    protected Map<String, StreetModel[]> mStreetDatasMap = new HashMap<String, StreetModel[]>();
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前地区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前省的id
     */
    protected String mCurrentProviceId;
    /**
     * 当前市的id
     */
    protected String mCurrentCityId;
    /**
     * 当前地区的id
     */
    protected String mCurrentDistrictId = "";
    /**
     * 当前街道的名称
     */
    protected String mCurrentStreetName = "";
    /**
     * 当前街道的id
     */
    protected String mCurrentStreetId = "";
    /**
     * 所有省
     */
    private volatile ProvinceModel[] mProvinceArray;
    
    List<StreetModel> streetList;
    /**
     * context
     */
    private Context context;


    private String pCode;
    private String cCode;
    private String dCode;

    /**
     * Creates the instance on the first call; later calls return the same object, so data loaded
     * once stays available to every caller.
     */
    public static AddressDataInit getInstance() {
        if (single == null) {
            single = new AddressDataInit();
        }
        return single;
    }

    public AddressDataInit() {

    }

    /**
     * Must be called before initProvinceDatas or initSteetDatas, because both open the asset
     * through this context.
     */
    public void init(Context context) {
        this.context = context;


    }

    /**
     * Parses on a new thread and returns at once. Until parsing ends, mProvinceArray is null and
     * the maps keep their earlier contents.
     */
    public void initProvinceDatas(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                addressData();
            }
        }).start();
    }

    /**
     * 需要加载的地址数据
     */
    private void addressData() {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("address.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();

            // 获取解析出来的省数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // Seeds the current province, city, district and street from the first entry at each
            // level, going down only while the level above is non-empty. For example, if the first
            // city has no districts, the district and street fields keep their earlier values.
            if (provinceList != null && !provinceList.isEmpty())
            {
                mCurrentProviceName = provinceList.get(0).getName();
                mCurrentProviceId = provinceList.get(0).getId();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty())
                {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentCityId = cityList.get(0).getId();
                    List<DistrictModel> districtList = cityList.get(0)
                            .getDistrictList();
                    if (districtList != null && !districtList.isEmpty())
                    {
                        mCurrentDistrictName = districtList.get(0).getName();
                        mCurrentDistrictId = districtList.get(0).getId();
                        List<StreetModel> streeList = districtList.get(0).getStreetList();
                        if (streeList != null && !streeList.isEmpty()) {
                            mCurrentStreetName = streeList.get(0).getName();
                            mCurrentStreetId = streeList.get(0).getId();
                        }
                    }
                }
            }
            // Builds into a local array and local maps first, so the shared fields are replaced
            // only after the whole tree has been walked, and a failure part-way leaves the old
            // data in place.
            ProvinceModel[] provinceArray = new ProvinceModel[provinceList.size()];
            Map<String, CityModel[]> citisDatasMap = new HashMap<String, CityModel[]>();
            Map<String, DistrictModel[]> districtDatasMap = new HashMap<String, DistrictModel[]>();
            Map<String, StreetModel[]> streetDatasMap = new HashMap<String, StreetModel[]>();
            // 遍历所有省，记录每个省下面的市
            for (int i = 0; i < provinceList.size(); i++) {
                // Each level gets a new model carrying the name and id, but its child list is the
                // same list object as in the parsed tree, not a copy.
                ProvinceModel pm = new ProvinceModel();
                pm.setName(provinceList.get(i).getName());
                pm.setId(provinceList.get(i).getId());
                List<CityModel> cityList = provinceList.get(i).getCityList();
                pm.setCityList(cityList);
                CityModel[] cityModels = new CityModel[cityList.size()];
                // 获取当前省下面有所的市，并将其添加到数组
                for (int j = 0; j < cityList.size(); j++) {
                    CityModel cm = new CityModel();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    cm.setName(cityList.get(j).getName());
                    cm.setId(cityList.get(j).getId());
                    cm.setDistrictList(districtList);
                    DistrictModel[] districtModels = new DistrictModel[districtList.size()];
                  //获取当前市下面的所以地区，并将其添加到数组
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel dm =new DistrictModel();
                        List<StreetModel> streetList = districtList.get(k).getStreetList();
                        dm.setName(districtList.get(k).getName());
                        dm.setId(districtList.get(k).getId());
                        dm.setStreetList(streetList);
                        // A district without a street list gets an empty array in streetDatasMap,
                        // while dm itself keeps the null list.
                        if(streetList == null){
                            streetList =  new ArrayList<StreetModel>();
                        }
                        StreetModel[] streetModels = new StreetModel[streetList.size()];
                        for (int t = 0; t < streetList.size(); t++){
                            StreetModel sm = new StreetModel();
                            sm.setName(streetList.get(t).getName());
                            sm.setId(streetList.get(t).getId());
                            streetModels[t] = sm;
                        }
                        // Keys are ids, not names, so districts or cities of the same name in
                        // different places keep their own entries.
                        streetDatasMap.put(districtList.get(k).getId(), streetModels);
                        districtModels[k] = dm;
                    }
                    districtDatasMap.put(cityList.get(j).getId(), districtModels);
                    cityModels[j] = cm;
                }
                // Cities are keyed by province name rather than by id; AddressPopupWindow looks
                // them up with the selected province's name.
                citisDatasMap.put(provinceList.get(i).getName(), cityModels);
                provinceArray[i] = pm;
            }
            // Publishes the maps before the volatile mProvinceArray. A reader that first sees
            // mProvinceArray non-null and then reads the maps, as
            // AddressPopupWindow.initProvinceDatas does, therefore sees these new maps.
            mStreetDatasMap = streetDatasMap;
            mDistrictDatasMap = districtDatasMap;
            mCitisDatasMap = citisDatasMap;
            mProvinceArray = provinceArray;
        } catch (Throwable e) {
            // Any failure, from a missing asset to malformed XML, is only logged, and the shared
            // fields keep what they held.
            e.printStackTrace();
        }
    }



    /**
     * The getters return the live fields; after each successful background parse these point to
     * new maps, so a caller holding an older reference keeps the old data.
     */
    public Map<String, StreetModel[]> getmStreetDatasMap() {
        return mStreetDatasMap;
    }

    public Map<String, DistrictModel[]> getmDistrictDatasMap() {
        return mDistrictDatasMap;
    }

    public Map<String, CityModel[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public ProvinceModel[] getmProvinceArray() {
        return mProvinceArray;
    }

    /**
     * Re-parses address.xml synchronously and walks province, city and district by the codes set
     * in setPopupWindow. When a district id matches, streetList becomes that district's list, or
     * an empty list if it is null. When nothing matches, streetList keeps its previous value,
     * which is null before the first match.
     */
    public void initSteetDatas() {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("address.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的省数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // 按所选的省、市、区编码查找对应的街道列表
            for (int i = 0; i < provinceList.size(); i++) {
                List<CityModel> cityList = provinceList.get(i).getCityList();
                if(provinceList.get(i).getId().equals(pCode)) {
                    for (int j = 0; j < cityList.size(); j++) {
                        List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                        if(cityList.get(j).getId().equals(cCode)) {
                            for (int k = 0; k < districtList.size(); k++) {
                                List<StreetModel> streetList = districtList.get(k).getStreetList();
                                if(districtList.get(k).getId().equals(dCode)) {
                                    this.streetList = streetList;
                                    if(this.streetList == null){
                                        this.streetList = new ArrayList<StreetModel>();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the outcome of the last initSteetDatas call, or null if no district has matched yet.
     */
    public List<StreetModel> getStreetList() {
        return streetList;
    }
    /**
     * Stores the province, city and district codes that initSteetDatas compares with ids; call it
     * before initSteetDatas.
     */
    public void setPopupWindow(String pCode,String cCode,String dCode) {
        this.pCode = pCode;
        this.cCode = cCode;
        this.dCode = dCode;
    }

}
