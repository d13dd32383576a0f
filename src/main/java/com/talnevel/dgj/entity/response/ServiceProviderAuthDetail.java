/*
 * Carries a service provider's authentication details (bank account, business licence, registered
 * and business addresses, contact data) plus a map of certificate images, and moves them between
 * Android components as a Parcelable. writeToParcel writes the 33 String fields in a fixed order
 * and then the map via writeToMap; the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in the same order and rebuilds the map via
 * buildTheMap. The two sequences carry no field tags, so they must stay in lockstep: any field
 * added, removed or moved in one must change at the same position in the other.
 */
package com.talnevel.dgj.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 服务商认证详情信息
 */
public final class ServiceProviderAuthDetail implements Parcelable {

    /**
     * 申请时间
     */
    private String applyDate;

    /**
     * 户名
     */
    private String accountName;

    /**
     * 开户行
     */
    private String accountBank;

    private String bankNo;

    /**
     * 开户支行
     */
    private String bankBranch;

    /**
     * 开户支行号码
     */
    private String bankBranchNo;

    /**
     * 卡号
     */
    private String cardNo;

    /**
     * 营业执照号
     */
    private String busLicNum;

    /**
     * 经营范围
     */
    private String bizScope;

    /**
     * 营业执照图
     */
    private String busLicImage;

    /**
     * 认证状态
     */
    private String auditStatus;

    /**
     * 审核状态描述
     */
    private String reasonReview;

    /**
     * 是否对公认证信息
     *
     */
    private String isCorporate;

    /**
     * 经营地址详细地址
     */
    private String businessAddress;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 营业执照日期
     */
    private String busLicDate;

    /**
     * 省
     */
    private String province;

    /**
     * 省的编码
     */
    private String provinceCode;

    /**
     * 市
     */
    private String city;

    /**
     * 市的编码
     */
    private String cityCode;

    /**
     * 县市区
     */
    private String county;

    /**
     * 县市区编码
     */
    private String countyCode;

    /**
     * 经营地址省
     */
    private String bussinessProvince;

    /**
     * 经营地址省编码
     */
    private String bussinessProvinceCode;

    /**
     * 经营地址市
     */
    private String bussinessCity;

    /**
     * 经营地址市编码
     */
    private String bussinessCityCode;

    /**
     * 经营地址县市区
     */
    private String bussinessCounty;

    /**
     * 经营地址县市区编码
     */
    private String bussinessCountyCode;

    /**
     * 城镇
     */
    private String bussinessTown;

    /**
     * 城镇编码
     */
    private String bussinessTownCode;

    /**
     * 法人手机号
     */
    private String legalPhone;

    /**
     * 公司邮箱地址
     */
    private String companyMailbox;

    /** 证件图片信息集合 */
    private Map<String, String> certificationImages;

    /**
     * Accessors store and return values as given, with no validation or formatting; applyDate,
     * createTime and busLicDate are plain Strings whose format is not checked here.
     */
    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankBranchNo() {
        return bankBranchNo;
    }

    public void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBusLicNum() {
        return busLicNum;
    }

    public void setBusLicNum(String busLicNum) {
        this.busLicNum = busLicNum;
    }

    public String getBizScope() {
        return bizScope;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public String getBusLicImage() {
        return busLicImage;
    }

    public void setBusLicImage(String busLicImage) {
        this.busLicImage = busLicImage;
    }

    /**
     * auditStatus is a raw String; nothing in this class restricts it to a fixed set of values.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getReasonReview() {
        return reasonReview;
    }

    public void setReasonReview(String reasonReview) {
        this.reasonReview = reasonReview;
    }

    /**
     * Despite the is prefix this returns the stored String, not a boolean, and it may be null;
     * callers compare the text themselves.
     */
    public String isCorporate() {
        return isCorporate;
    }

    /**
     * Paired with isCorporate rather than a getIsCorporate/setIsCorporate pair, so these accessor
     * names do not follow the field name isCorporate.
     */
    public void setCorporate(String corporate) {
        isCorporate = corporate;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusLicDate() {
        return busLicDate;
    }

    public void setBusLicDate(String busLicDate) {
        this.busLicDate = busLicDate;
    }

    /**
     * province, city and county with their codes form one address set, and the bussiness-prefixed
     * fields form a separate one; each setter assigns only its own field, so both sets must be
     * filled independently.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    /**
     * The bussiness-prefixed set adds a town level (bussinessTown and bussinessTownCode) that the
     * plain address set lacks.
     */
    public String getBussinessProvince() {
        return bussinessProvince;
    }

    public void setBussinessProvince(String bussinessProvince) {
        this.bussinessProvince = bussinessProvince;
    }

    public String getBussinessProvinceCode() {
        return bussinessProvinceCode;
    }

    public void setBussinessProvinceCode(String bussinessProvinceCode) {
        this.bussinessProvinceCode = bussinessProvinceCode;
    }

    public String getBussinessCity() {
        return bussinessCity;
    }

    public void setBussinessCity(String bussinessCity) {
        this.bussinessCity = bussinessCity;
    }

    public String getBussinessCityCode() {
        return bussinessCityCode;
    }

    public void setBussinessCityCode(String bussinessCityCode) {
        this.bussinessCityCode = bussinessCityCode;
    }

    public String getBussinessCounty() {
        return bussinessCounty;
    }

    public void setBussinessCounty(String bussinessCounty) {
        this.bussinessCounty = bussinessCounty;
    }

    public String getBussinessCountyCode() {
        return bussinessCountyCode;
    }

    public void setBussinessCountyCode(String bussinessCountyCode) {
        this.bussinessCountyCode = bussinessCountyCode;
    }

    public String getBussinessTown() {
        return bussinessTown;
    }

    public void setBussinessTown(String bussinessTown) {
        this.bussinessTown = bussinessTown;
    }

    public String getBussinessTownCode() {
        return bussinessTownCode;
    }

    public void setBussinessTownCode(String bussinessTownCode) {
        this.bussinessTownCode = bussinessTownCode;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getCompanyMailbox() {
        return companyMailbox;
    }

    public void setCompanyMailbox(String companyMailbox) {
        this.companyMailbox = companyMailbox;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this object and in
     * the next writeToParcel; it may be null if constructed or set with null.
     */
    public Map<String, String> getCertificationImages() {
        return certificationImages;
    }

    /**
     * Stores the reference; a null here is written to a Parcel as a count of 0 and read back as an
     * empty HashMap, so null does not survive a round trip.
     */
    public void setCertificationImages(Map<String, String> certificationImages) {
        this.certificationImages = certificationImages;
    }

    /**
     * All 34 arguments are positional, and every one but the last is a String. Swapping two of
     * them still compiles and puts values into the wrong fields. The map is stored as the same
     * reference, not copied.
     */
    public ServiceProviderAuthDetail(String applyDate, String accountName, String accountBank, String bankNo, String bankBranch, String bankBranchNo, String cardNo, String busLicNum, String bizScope, String busLicImage, String auditStatus, String reasonReview, String isCorporate, String businessAddress, String createTime, String companyName, String busLicDate, String province, String provinceCode, String city, String cityCode, String county, String countyCode, String bussinessProvince, String bussinessProvinceCode, String bussinessCity, String bussinessCityCode, String bussinessCounty, String bussinessCountyCode, String bussinessTown, String bussinessTownCode, String legalPhone, String companyMailbox, Map<String, String> certificationImages) {
        // Assignments mirror the parameter list one to one; no argument is checked, so null is
        // accepted for every field.
        this.applyDate = applyDate;
        this.accountName = accountName;
        this.accountBank = accountBank;
        this.bankNo = bankNo;
        this.bankBranch = bankBranch;
        this.bankBranchNo = bankBranchNo;

        this.cardNo = cardNo;
        this.busLicNum = busLicNum;
        this.bizScope = bizScope;
        this.busLicImage = busLicImage;
        this.auditStatus = auditStatus;
        this.reasonReview = reasonReview;
        this.isCorporate = isCorporate;
        this.businessAddress = businessAddress;
        this.createTime = createTime;
        this.companyName = companyName;
        this.busLicDate = busLicDate;
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.county = county;
        this.countyCode = countyCode;
        this.bussinessProvince = bussinessProvince;
        this.bussinessProvinceCode = bussinessProvinceCode;
        this.bussinessCity = bussinessCity;
        this.bussinessCityCode = bussinessCityCode;
        this.bussinessCounty = bussinessCounty;
        this.bussinessCountyCode = bussinessCountyCode;
        this.bussinessTown = bussinessTown;
        this.bussinessTownCode = bussinessTownCode;
        this.legalPhone = legalPhone;
        this.companyMailbox = companyMailbox;
        this.certificationImages = certificationImages;
    }

    /**
     * Reads exactly what writeToParcel wrote: 33 Strings in the same field order, then the map.
     * Reading one field out of place shifts every later String into the wrong field and leaves
     * buildTheMap reading its count from the wrong position.
     */
    public ServiceProviderAuthDetail(Parcel parcel) {
        // readString returns null where writeString wrote null, so null fields round-trip as null.
        this.applyDate = parcel.readString();
        this.accountName = parcel.readString();
        this.accountBank = parcel.readString();
        this.bankNo = parcel.readString();
        this.bankBranch = parcel.readString();
        this.bankBranchNo = parcel.readString();

        this.cardNo = parcel.readString();
        this.busLicNum = parcel.readString();
        this.bizScope = parcel.readString();
        this.busLicImage = parcel.readString();
        this.auditStatus = parcel.readString();
        this.reasonReview = parcel.readString();
        this.isCorporate = parcel.readString();
        this.businessAddress = parcel.readString();
        this.createTime = parcel.readString();
        this.companyName = parcel.readString();
        this.busLicDate = parcel.readString();
        this.province = parcel.readString();
        this.provinceCode = parcel.readString();
        this.city = parcel.readString();
        this.cityCode = parcel.readString();
        this.county = parcel.readString();
        this.countyCode = parcel.readString();
        this.bussinessProvince = parcel.readString();
        this.bussinessProvinceCode = parcel.readString();
        this.bussinessCity = parcel.readString();
        this.bussinessCityCode = parcel.readString();
        this.bussinessCounty = parcel.readString();
        this.bussinessCountyCode = parcel.readString();
        this.bussinessTown = parcel.readString();
        this.bussinessTownCode = parcel.readString();
        this.legalPhone = parcel.readString();
        this.companyMailbox = parcel.readString();
        // This must stay the last read, matching writeToMap as the last write in writeToParcel.
        this.certificationImages = buildTheMap(parcel);
    }

    /**
     * flags is not consulted; every call writes the same layout. Example: with a two-entry map the
     * Parcel ends up holding 33 Strings, the int 2, then key1, value1, key2, value2.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.applyDate);
        parcel.writeString(this.accountName);
        parcel.writeString(this.accountBank);
        parcel.writeString(this.bankNo);
        parcel.writeString(this.bankBranch);
        parcel.writeString(this.bankBranchNo);

        parcel.writeString(this.cardNo);
        parcel.writeString(this.busLicNum);
        parcel.writeString(this.bizScope);
        parcel.writeString(this.busLicImage);
        parcel.writeString(this.auditStatus);
        parcel.writeString(this.reasonReview);
        parcel.writeString(this.isCorporate);
        parcel.writeString(this.businessAddress);
        parcel.writeString(this.createTime);
        parcel.writeString(this.companyName);
        parcel.writeString(this.busLicDate);
        parcel.writeString(this.province);
        parcel.writeString(this.provinceCode);
        parcel.writeString(this.city);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.county);
        parcel.writeString(this.countyCode);
        parcel.writeString(this.bussinessProvince);
        parcel.writeString(this.bussinessProvinceCode);
        parcel.writeString(this.bussinessCity);
        parcel.writeString(this.bussinessCityCode);
        parcel.writeString(this.bussinessCounty);
        parcel.writeString(this.bussinessCountyCode);
        parcel.writeString(this.bussinessTown);
        parcel.writeString(this.bussinessTownCode);
        parcel.writeString(this.legalPhone);
        parcel.writeString(this.companyMailbox);
        // The map goes after the Strings because the Parcel constructor calls buildTheMap last.
        writeToMap(parcel);
    }

    /**
     * Writes the entry count as an int, followed by each key and value as a String pair; entries
     * go out in the map's own iteration order, which for a HashMap is not insertion order.
     */
    private void writeToMap(Parcel parcel) {
        // A null map is written as count 0 with no pairs, the same bytes as an empty map, so the
        // reader cannot tell them apart.
        parcel.writeInt(certificationImages != null ? certificationImages.size() : 0);
        // The null check is needed again because the count line alone does not stop the loop from
        // dereferencing a null map.
        if(certificationImages != null) {
            for (Map.Entry<String, String> entry : certificationImages.entrySet()) {
                final String k = entry.getKey();
                final String v = entry.getValue();
                // Key then value for each entry; a null key or value is written as a null String
                // and read back as null.
                parcel.writeString(k);
                parcel.writeString(v);
            }
        }
    }

    /**
     * Reads the count written by writeToMap, then that many key/value String pairs into a new
     * HashMap, so the result is a HashMap whatever Map type was parcelled, and never null.
     */
    private Map<String, String> buildTheMap(Parcel parcel) {
        int size = parcel.readInt();
        // The count presizes the HashMap; a negative count from a misaligned Parcel would make
        // this constructor throw IllegalArgumentException.
        Map<String,String> map = new HashMap<>(size);
        // Runs for i = 1 through size, i.e. size times; with size 0 nothing more is read and an
        // empty map is returned.
        for(int i = 1; i <= size; i++){
            // The key is read before the value to match the order writeToMap wrote them.
            String key = parcel.readString();
            String value = parcel.readString();
            // Keys come from a Map, so in a well-formed Parcel none repeat and put never
            // overwrites an earlier entry.
            map.put(key, value);
        }
        return map;
    }

    /**
     * Returns 0, the Parcelable value meaning the contents hold no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism requires this public static field named CREATOR; it is how a
     * Parcel or Bundle rebuilds instances of this class.
     */
    public static final Creator<ServiceProviderAuthDetail> CREATOR = new Creator<ServiceProviderAuthDetail>() {
        @Override
        public ServiceProviderAuthDetail createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which consumes the data in writeToParcel's
            // order.
            return new ServiceProviderAuthDetail(parcel);
        }

        @Override
        public ServiceProviderAuthDetail[] newArray(int i) {
            // Returns an array of i null slots; only the length is set, and no instances are
            // created.
            return new ServiceProviderAuthDetail[i];
        }
    };
}
