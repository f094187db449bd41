/*
 * Plain holder for three public strings, url, name and error, with no methods.
 */
package ipd.zcalliance.merchant.entity;

/**
 * 上传头像
 */
public class UploadPic {

    public String      url;
    public String          name;
    public String          error;

}
