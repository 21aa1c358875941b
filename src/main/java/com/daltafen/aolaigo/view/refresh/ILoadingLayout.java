package com.daltafen.aolaigo.view.refresh;

/**
 * 下拉刷新，上拉加载的接口
 */
public interface ILoadingLayout {


    /**
     * Implementations change their UI when setState passes one of these values. While the user
     * pulls, onPull reports progress from 0.0 to 1.0.
     */
    enum State {

        /**
         * Unlike the other constants, this one has no documented meaning. It comes before RESET.
         */
        NONE,
        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user is pulling on the
         * Pull-to-Refresh function, not yet enough to begin the refresh.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the user has pulled on the
         * Pull-to-Refresh function enough to begin the refresh.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * When the UI is currently refreshing, caused by something other than a
         * pull gesture.
         */
        @Deprecated
        LOADING,

        /**
         * No more data to be loaded, eg, return total page:2,current:2.
         */

        NO_MORE_DATA;
    }

    /**
     * Return the Layout Height
     */

    int getContentSize();

    /**
     * Return State
     */

    State getState();

    /**
     * When onPull distanceY , call this method change UI
     *
     * @param scaleOfLayout (0.0f ~ 1.0f ) distanceY / height of layout
     */
    void onPull(float scaleOfLayout);

    /**
     * Call this method when need change to State . If want
     * SystemCurrentTimeMillis or others , this Method need override
     */
    void setState(State state);

}
