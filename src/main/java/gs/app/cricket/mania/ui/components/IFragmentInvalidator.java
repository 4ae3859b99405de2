package gs.app.cricket.mania.ui.components;

/**
 * Triggers an event in a fragment
 */
public interface IFragmentInvalidator {

    /**
     * trigger event in Fragment
     *
     * @param actionId id of specific action that should happen in particular fragment
     */
    public void onFragmentInvalidate(int actionId);

}
