/*
 * Serializable record whose private fields each have a plain getter and setter. No accessor checks
 * or changes its value, so whatever the deserializer or caller passes in is stored as is. Most
 * fields are Strings or ints, but ArchivesId, UserName and UserPhone are typed Object.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class CompanyUserLeaderInfo implements Serializable {

    private String InviteName;
    private String InvitePcypher;
    private String AddTime;
    /**
     * Typed Object, so getArchivesId callers need a cast or String.valueOf before using it as
     * text.
     */
    private Object ArchivesId;
    private String InviteTime;
    private String CompanyUserId;
    private String CompanyId;
    private String UserId;
    /**
     * UserName and UserPhone are also Object, so their getters return Object rather than String
     * and need the same conversion.
     */
    private Object UserName;
    private Object UserPhone;
    private String F_Account;
    private String F_RealName;
    private int State;
    private int Level;
    private String AreaId;
    /**
     * An int here, while AnJianTongApplication keeps areaLayer as a String, so moving the value
     * between them needs a conversion.
     */
    private int AreaLayer;
    private String F_AreaName;
    private int rowNum;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getF_AreaName() {
        return F_AreaName;
    }

    public void setF_AreaName(String F_AreaName) {
        // Each setter's parameter has the same name as its field, so this. is what makes the
        // assignment reach the field; without it, the parameter would be assigned to itself.
        this.F_AreaName = F_AreaName;
    }

    public String getCompanyUserId() {
        return CompanyUserId;
    }

    public void setCompanyUserId(String CompanyUserId) {
        this.CompanyUserId = CompanyUserId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public Object getArchivesId() {
        return ArchivesId;
    }

    public void setArchivesId(Object ArchivesId) {
        this.ArchivesId = ArchivesId;
    }

    public String getInviteName() {
        return InviteName;
    }

    public void setInviteName(String InviteName) {
        this.InviteName = InviteName;
    }

    public String getInvitePcypher() {
        return InvitePcypher;
    }

    public void setInvitePcypher(String InvitePcypher) {
        this.InvitePcypher = InvitePcypher;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getInviteTime() {
        return InviteTime;
    }

    public void setInviteTime(String InviteTime) {
        this.InviteTime = InviteTime;
    }

    public Object getUserName() {
        return UserName;
    }

    public void setUserName(Object UserName) {
        this.UserName = UserName;
    }

    public Object getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(Object UserPhone) {
        this.UserPhone = UserPhone;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public int getAreaLayer() {
        return AreaLayer;
    }

    public void setAreaLayer(int AreaLayer) {
        this.AreaLayer = AreaLayer;
    }

    public String getF_Account() {
        return F_Account;
    }

    public void setF_Account(String F_Account) {
        this.F_Account = F_Account;
    }

    public String getF_RealName() {
        return F_RealName;
    }

    public void setF_RealName(String F_RealName) {
        this.F_RealName = F_RealName;
    }
}
