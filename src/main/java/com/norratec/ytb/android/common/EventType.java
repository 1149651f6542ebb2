/*
 * Plain event classes that are posted to, and received by type from, the IM kit's EventBus. A
 * subscriber method is chosen by its parameter type, so the classes with no fields work as signals
 * on their own.
 */
package com.norratec.ytb.android.common;

/** Events posted on the IM kit's EventBus. */
public class EventType {

    /** A region picked in ChooseProvinceActivity. */
    public static class ChooseAddressSuccess {
        /**
         * The four region names as picked; they are final and set only through the constructor.
         */
        private final String province;
        private final String city;
        private final String area;
        private final String street;

        public ChooseAddressSuccess(String province, String city, String area, String street) {
            this.province = province;
            this.city = city;
            this.area = area;
            this.street = street;
        }

        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getArea() { return area; }
        public String getStreet() { return street; }
    }

    /** A group changed: which cached parts need reloading. */
    public static class UpdateGroupInfo {
        /**
         * True when the group's own details must be reloaded.
         */
        private final boolean groupInfoNeed;
        /**
         * True when the group's member info must be reloaded.
         */
        private final boolean groupUserInfoNeed;

        public UpdateGroupInfo(boolean groupInfoNeed, boolean groupUserInfoNeed, boolean groupListNeed) {
            this.groupInfoNeed = groupInfoNeed;
            this.groupUserInfoNeed = groupUserInfoNeed;
        }

        public boolean isGroupInfoNeed() { return groupInfoNeed; }
        public boolean isGroupUserInfoNeed() { return groupUserInfoNeed; }
    }

    /** The friend list changed. */
    public static class UpdateFriendsList {
    }

    /** The friend requests changed. */
    public static class UpdateNewFriendsList {
    }
}
