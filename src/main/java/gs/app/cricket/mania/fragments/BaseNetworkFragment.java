/*
 * BaseFragment that requires subclasses to implement a no-argument processRequest.
 */
package gs.app.cricket.mania.fragments;

public abstract class BaseNetworkFragment extends BaseFragment {
    public abstract void processRequest();
}
