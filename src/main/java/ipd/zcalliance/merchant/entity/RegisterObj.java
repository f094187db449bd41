package ipd.zcalliance.merchant.entity;

/**
 * Registration fields. All are strings, including latitude and longitude, so numbers must be
 * parsed before use.
 */
public class RegisterObj {
    public String id;
    public String mid;
    public String market;       //市场代码
    public String dengji;       //市场等级
    public String shopName;         //店铺名称
    public String idCardName;       //身份证姓名
    public String pwd;          //密码
    public String address;      //地址
    public String telNum;       //电话号码
    public String idCard;       //身份证号
    public String codeCard;     //代码证号
    public String license;      //营业执照
    public String namePerson;   //负责人姓名
    public String username;     //用户名
    public String marketType;       //市场类别
    public String latitude;       //纬度
    public String longitude;       //经度
    public String area;          //片区
    public String xuke;     //工商许可证
    public String shouChi;//商户手持身份证
    /**
     * card0 and card1 both carry the same label. card2 to card5 have none.
     */
    public String card0;    //负责人身份证
    public String card1;    //负责人身份证
    public String card2;
    public String card3;
    public String card4;
    public String card5;

}
