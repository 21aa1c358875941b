/*
 * Loads the province, city, district and street hierarchy from the address.xml asset into one
 * shared object that the address popups read. addressData parses the asset with a SAX handler and
 * records the first entry at each level as the default selection. It then fills lookup tables:
 * cities keyed by province name, districts keyed by city code, streets keyed by district code, and
 * last the province array. initSteetDatas parses the same asset again to fetch the streets of the
 * codes stored by setPopupWindow, and init must supply a Context before either parse runs.
 */
package com.daltafen.aolaigo.ui.address.view;

import android.content.Context;
import android.content.res.AssetManager;

import com.daltafen.aolaigo.ui.address.cascade.model.CityModel;
import com.daltafen.aolaigo.ui.address.cascade.model.DistrictModel;
import com.daltafen.aolaigo.ui.address.cascade.model.ProvinceModel;
import com.daltafen.aolaigo.ui.address.cascade.model.StreetModel;
import com.daltafen.aolaigo.ui.address.cascade.service.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressDataInit {
    /**
     * Created on the first getInstance call and reused after that, so the parsed tables live as
     * long as the process.
     */
    private static AddressDataInit single = null;

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;

    /**
     * Set by init and used only for getAssets; both parse methods dereference it, so init must run
     * first.
     */
    private Context context;
    /**
     * key - 省 value - 市
     */
    protected Map<String, CityModel[]> mCitisDatasMap = new HashMap<>();

    /**
     * key - 市的code values - 区
     */
    protected Map<String, DistrictModel[]> mDistrictDatasMap = new HashMap<String, DistrictModel[]>();
    /**
     * key - 区的code values - 街道
     */
    protected Map<String, StreetModel[]> mStreetDatasMap = new HashMap<>();
    /**
     * Null until the background parse completes, and written only after all three maps are filled.
     * Because the field is volatile, a thread that reads a non-null array also sees the map
     * entries put before the write.
     */
    private volatile ProvinceModel[] mProvinceArray;
    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前省的code
     */
    protected String mCurrentProviceId;

    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前市的code
     */
    protected String mCurrentCityId;

    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前区的code
     */
    protected String mCurrentDistrictId = "";

    /**
     * 当前街道的名称
     */
    protected String mCurrentStreetName = "";
    /**
     * 当前街道的code
     */
    protected String mCurrentStreetId = "";

    /**
     * Streets of the district picked by setPopupWindow's codes, set by initSteetDatas; it is null
     * until a matching district is found.
     */
    List<StreetModel> streetList;

    /**
     * Returns the shared instance, creating it on the first call; init and initProvinceDatas must
     * still be called on it before the tables hold any data.
     */
    public static AddressDataInit getInstance() {
        if (single == null) {
            single = new AddressDataInit();
        }
        return single;
    }

    public List<StreetModel> getStreetList() {
        return streetList;
    }

    /**
     * 解析省市区街的XML数据
     */

    final void  addressData() {
        // Runs on the worker thread started by initProvinceDatas, and context must already be set
        // by init.
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("address.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // During the parse the handler builds a tree of ProvinceModel objects, each with
            // nested city, district and street lists.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> dataList = handler.getDataList();
            // 初始化默认选中的省、市、区
            if (dataList != null && !dataList.isEmpty()) {
                // Defaults come from the first entry at each level. A null or empty level stops
                // the descent and leaves deeper defaults unchanged: a first province with no
                // cities keeps the city fields null and the district and street fields empty
                // strings.
                mCurrentProviceName = dataList.get(0).getName();
                mCurrentProviceId = dataList.get(0).getId();
                List<CityModel> cityList = dataList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentCityId = cityList.get(0).getId();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    if (districtList != null && !districtList.isEmpty()) {
                        mCurrentDistrictName = districtList.get(0).getName();
                        mCurrentDistrictId = districtList.get(0).getId();
                        List<StreetModel> streetList = districtList.get(0).getStreetList();
                        if (streetList != null && !streetList.isEmpty()) {
                            mCurrentStreetName = streetList.get(0).getName();
                            mCurrentStreetId = streetList.get(0).getId();
                        }
                    }
                }
            }
            // A null dataList throws here; the catch below handles it and mProvinceArray keeps its
            // previous value.
            ProvinceModel[] provinceArray = new ProvinceModel[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                // 遍历所有省的数据
                ProvinceModel province = new ProvinceModel();
                province.setName(dataList.get(i).getName());
                province.setId(dataList.get(i).getId());
                List<CityModel> cityList = dataList.get(i).getCityList();
                // The parsed city list is attached as is, while the array built below holds new
                // CityModel objects carrying only name, code and district list.
                province.setCityList(cityList);
                CityModel[] cityArray = new CityModel[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    CityModel city = new CityModel();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    city.setName(cityList.get(j).getName());
                    city.setId(cityList.get(j).getId());
                    city.setDistrictList(districtList);
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel district = new DistrictModel();
                        List<StreetModel> streetList = districtList.get(k).getStreetList();
                        district.setName(districtList.get(k).getName());
                        district.setId(districtList.get(k).getId());
                        district.setStreetList(streetList);
                        // The district has already been given the original list, so a null street
                        // list stays null on the model while the map gets a zero-length array.
                        if (streetList == null) {
                            streetList = new ArrayList<>();
                        }
                        StreetModel[] streetArray = new StreetModel[streetList.size()];
                        for (int h = 0; h < streetList.size(); h++) {
                            // 遍历区所有街道的数据
                            StreetModel street = new StreetModel();
                            street.setName(streetList.get(h).getName());
                            street.setId(streetList.get(h).getId());
                            streetArray[h] = street;
                        }

                        // Keyed by code, not name, so districts or cities of the same name in
                        // different places keep their own entries.
                        mStreetDatasMap.put(districtList.get(k).getId(), streetArray);
                        districtArray[k] = district;
                    }
                    // Districts are keyed by the city's code, which matches the lookup by
                    // mCurrentCityId in AddressPopupWindow.
                    mDistrictDatasMap.put(cityList.get(j).getId(), districtArray);
                    cityArray[j] = city;
                }
                // Unlike the other two maps, cities are keyed by province name; AddressPopupWindow
                // looks them up with mCurrentProviceName.
                mCitisDatasMap.put(dataList.get(i).getName(), cityArray);
                provinceArray[i] = province;
            }
            mProvinceArray = provinceArray;
        } catch (Throwable e) {
            // Any failure while opening, parsing or copying is printed and ignored, so the maps
            // may hold the entries that were added before the failure.
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        this.context=context;
    }

    /*子线程加载地址*/
    public void initProvinceDatas() {
        // Parsing happens off the calling thread, so this returns before the tables exist; readers
        // must wait until getmProvinceArray is non-null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addressData();
            }
        }).start();
    }


    /**
     * Returns the live map filled by addressData, so callers see later puts and share any changes
     * they make.
     */
    public Map<String, CityModel[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public Map<String, DistrictModel[]> getmDistrictDatasMap() {
        return mDistrictDatasMap;
    }

    public ProvinceModel[] getmProvinceArray() {
        return mProvinceArray;
    }

    public Map<String, StreetModel[]> getmStreetDatasMap() {
        return mStreetDatasMap;
    }

     /**
      * Province, city and district codes that initSteetDatas matches against, so setPopupWindow
      * must be called before that method.
      */
     private String pCode, cCode, dCode;
    public void setPopupWindow(String pCode, String cCode, String dCode) {
        this.pCode=pCode;
        this.cCode=cCode;
        this.dCode=dCode;
    }

    /**
     * 解析街道
     */
    public void initSteetDatas() {
        // Parses the whole asset again rather than reading mStreetDatasMap, and needs context and
        // the three codes set beforehand.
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
            // 获取解析出来的数据
            List<ProvinceModel> dataList = handler.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                // 遍历所有省的数据
                List<CityModel> cityList = dataList.get(i).getCityList();
                // The search descends only into the province whose code equals pCode, and likewise
                // for city and district below; if no district matches, streetList keeps whatever
                // it held before.
                if (dataList.get(i).getId().equals(pCode)) {
                    for (int j = 0; j < cityList.size(); j++) {
                        // 遍历省下面的所有市的数据
                        List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                        if (cityList.get(j).getId().equals(cCode)) {
                        for (int k = 0; k < districtList.size(); k++) {
                            // 遍历市下面所有区/县的数据
                            List<StreetModel> streetList = districtList.get(k).getStreetList();
                            if (districtList.get(k).getId().equals(dCode)) {
                            // A matching district with a null street list yields an empty list, so
                            // after a match getStreetList returns non-null.
                            this.streetList = streetList;
                            if (streetList == null) {
                                this.streetList = new ArrayList<>();
                            }
                            }
                        }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A failure is printed and streetList is left as it was.
            e.printStackTrace();
        }
    }
}
