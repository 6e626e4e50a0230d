/*
 * Describes recharge offers as an optional VIP section and a normal product section, each holding
 * a list of GradeListBean price grades, plus a comment string. Accessor names differ from field
 * names here: getVipProduct returns vipGrade, and VipBean.getGradeList returns vipProduct. Keep
 * this mismatch in mind when renaming either side.
 */
package com.caldetro.book.bean;

import java.util.List;

public class RechargeBean {

    private VipBean vipGrade;
    private NormalBean product;
    private String comment;

    /**
     * Returns the vipGrade field despite the method name, and returns null when no VIP section was
     * set.
     */
    public VipBean getVipProduct() {
        return vipGrade;
    }

    public void setVipProduct(VipBean grade) {
        this.vipGrade = grade;
    }

    public NormalBean getProduct() {
        return product;
    }

    public void setProduct(NormalBean product) {
        this.product = product;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * vipIntroduce is a public field, while the grade list is reached only through getGradeList
     * and setGradeList.
     */
    public static class VipBean{

        public String vipIntroduce;
        private List<GradeListBean> vipProduct;

        public List<GradeListBean> getGradeList() {
            return vipProduct;
        }

        public void setGradeList(List<GradeListBean> gradeList) {
            this.vipProduct = gradeList;
        }


    }
    /**
     * Has the same list shape as VipBean, but here the field is actually named gradeList.
     */
    public static class NormalBean {

        private List<GradeListBean> gradeList;

        public List<GradeListBean> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<GradeListBean> gradeList) {
            this.gradeList = gradeList;
        }
    }

    /**
     * Represents one purchasable grade. Money, yuanBi and giveBi are strings, so any arithmetic on
     * them needs parsing first. Both booleans default to false until set.
     */
    public static class GradeListBean{
        private String money;
        private String yuanBi;
        private String giveBi;
        public String text;
        private String tips;
        private boolean defaultSelect;
        private boolean visualEffect;
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getYuanBi() {
            return yuanBi;
        }

        public void setYuanBi(String yuanBi) {
            this.yuanBi = yuanBi;
        }

        public String getGiveBi() {
            return giveBi;
        }

        public void setGiveBi(String giveBi) {
            this.giveBi = giveBi;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public boolean isDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public boolean isVisualEffect() {
            return visualEffect;
        }

        public void setVisualEffect(boolean visualEffect) {
            this.visualEffect = visualEffect;
        }
    }
}
