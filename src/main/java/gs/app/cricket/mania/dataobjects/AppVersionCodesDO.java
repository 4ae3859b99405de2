/*
 * Fixed app status codes: normal 1, blocked -1, need update 0; no setter changes them, and
 * toString prints each on its own line.
 */
package gs.app.cricket.mania.dataobjects;

public class AppVersionCodesDO {

    private int normal = 1;
    private int blocked = -1;
    private int need_update = 0;
    
    @Override
    public String toString() {
        return normal + "\n" + blocked + "\n" + need_update;
    }
    
    public int getNormal() {
        return normal;
    }
    
    public int getBlocked() {
        return blocked;
    }
    
    public int getNeedUpdate() {
        return need_update;
    }
}
