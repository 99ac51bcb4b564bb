/*
 * Holds one row of a currency list: its full name, translation, row type, tag, first-letter key
 * and selection flag, all plain mutable fields read and written through accessors.
 */
package com.heytap.wearable.exchangerate.entity;

/**
 * Describe: 货币实体类
 */
public class CurrencyEntity {

    /**
     * 货币标签
     */
    private int mTag;

    /**
     * 货币全名
     */
    private String mCurrencyName;

    /**
     * 条目类型
     */
    private int mItemType;

    /**
     * 货币中文
     */
    private String mTranslation;

    /**
     * 首字母
     */
    private String mFirstChar;

    /**
     * 是否被选
     */
    private boolean mIsChecked;

    /**
     * Builds an ordinary entry with row type 2. The tag stays 0, the first char stays null and the
     * row starts unchecked until setters change them.
     */
    public CurrencyEntity(String currencyName, String translation) {
        mItemType = 2;
        mCurrencyName = currencyName;
        mTranslation = translation;
    }

    /**
     * Takes the row type from the caller and leaves the translation null.
     */
    public CurrencyEntity(String currencyName, int itemType) {
        mCurrencyName = currencyName;
        mItemType = itemType;
    }

    public String getCurrencyName() {
        return mCurrencyName;
    }

    public String getFirstChar() {
        return mFirstChar;
    }

    public int getItemType() {
        return mItemType;
    }

    public int getTag() {
        return mTag;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public void setCurrencyName(String currencyName) {
        mCurrencyName = currencyName;
    }

    /**
     * Stores the character as a one-character string, so getFirstChar returns null only until this
     * is called.
     */
    public void setFirstChar(char firstChar) {
        mFirstChar = String.valueOf(firstChar);
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public void setTranslation(String translation) {
        mTranslation = translation;
    }

}
