/*
 * Builds a province → city → district → street tree from SAX events, taking each element's id from
 * its first attribute and its name from its second. startElement creates a fresh model for the
 * level it meets and gives it an empty child list. endElement attaches the closing level's model
 * to the parent model held in the matching field, so the tree is only right when streets nest
 * inside districts, districts inside cities and cities inside provinces. Read getDataList only
 * after parsing finishes, and use a new handler for each parse, since the list is never cleared.
 */
package com.daltafen.aolaigo.ui.me.address.cascade.service;

import com.daltafen.aolaigo.ui.me.address.cascade.model.CityModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.DistrictModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.ProvinceModel;
import com.daltafen.aolaigo.ui.me.address.cascade.model.StreetModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler{
	/**
	 * Collects each province as its closing tag arrives; getDataList hands out this same list, not
	 * a copy.
	 */
	private List<ProvinceModel> provinceList = new ArrayList<>();
	ProvinceModel provinceModel = new ProvinceModel();
	CityModel cityModel = new CityModel();
	DistrictModel districtModel = new DistrictModel();
	StreetModel streetModel = new StreetModel();

	public XmlParserHandler() {
	}
	public List<ProvinceModel> getDataList(){
		return provinceList;
	}
	@Override
	public void startDocument() throws SAXException {
		// 文档开始时调用，这里无需处理
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// 当遇到开始标记的时候，调用这个方法
		if (qName.equals("province")){
			provinceModel = new ProvinceModel();
			// Attribute position, not attribute name, decides the field: index 0 becomes the id
			// and index 1 the name, so attribute order in the XML matters.
			provinceModel.setName(attributes.getValue(1));
			provinceModel.setId(attributes.getValue(0));
			provinceModel.setCityList(new ArrayList<CityModel>());
		}else if(qName.equals("city")){
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue(1));
			cityModel.setId(attributes.getValue(0));
			cityModel.setDistrictList(new ArrayList<DistrictModel>());
		}else if(qName.equals("district")){
			districtModel = new DistrictModel();
			districtModel.setName(attributes.getValue(1));
			districtModel.setId(attributes.getValue(0));
			districtModel.setStreetList(new ArrayList<StreetModel>());
		}else if (qName.equals("street")){
			streetModel = new StreetModel();
			streetModel.setName(attributes.getValue(1));
			streetModel.setId(attributes.getValue(0));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// 遇到结束标记的时候，会调用这个方法
		if (qName.equals("street")){
			districtModel.getStreetList().add(streetModel);
		}else if(qName.equals("district")){
			cityModel.getDistrictList().add(districtModel);
		}else if(qName.equals("city")){
			provinceModel.getCityList().add(cityModel);
		}else if(qName.equals("province")){
			provinceList.add(provinceModel);
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// 数据都在属性中，文本内容无需处理
	}

}
