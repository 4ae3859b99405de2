/*
 * Settable app status codes, each 0 until set. toString prints normal, blocked and need update,
 * one per line, in the same order as AppVersionCodesDO even though the fields are declared in a
 * different order.
 */
package gs.app.cricket.mania.dataobjects;

public class AppVersionCodesRawDO {

    private int app_blocked;
    private int app_need_update;
    private int app_normal;
    
    @Override
    public String toString() {
        return app_normal + "\n" + app_blocked + "\n" + app_need_update;
    }
    
    public void setApp_Normal(int normal) {
        app_normal = normal;
    }
    
    public int getApp_Normal() {
        return app_normal;
    }
    
    public void setApp_Blocked(int blocked) {
        app_blocked = blocked;
    }
    
    public int getApp_Blocked() {
        return app_blocked;
    }
    
    public void setApp_NeedUpdate(int need_update) {
        app_need_update = need_update;
    }
    
    public int getApp_NeedUpdate() {
        return app_need_update;
    }
}
