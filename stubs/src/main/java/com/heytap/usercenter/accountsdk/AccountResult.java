package com.heytap.usercenter.accountsdk;

/** Stand-in for the account SDK's account result (not served by a public registry). */
public class AccountResult {
    public String accountName;
    public String oldUserName;
    public boolean canJump2Bind;
    public boolean needBind;
    public boolean nameModified;
    public int resultCode;
    public String resultMsg;

    public void setAccountName(String accountName) { this.accountName = accountName; }
    public void setOldUserName(String oldUserName) { this.oldUserName = oldUserName; }
    public void setCanJump2Bind(boolean canJump2Bind) { this.canJump2Bind = canJump2Bind; }
    public void setNeedBind(boolean needBind) { this.needBind = needBind; }
    public void setNameModified(boolean nameModified) { this.nameModified = nameModified; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    public String getAccountName() { return accountName; }
    public String getOldUserName() { return oldUserName; }
    public int getResultCode() { return resultCode; }
}
