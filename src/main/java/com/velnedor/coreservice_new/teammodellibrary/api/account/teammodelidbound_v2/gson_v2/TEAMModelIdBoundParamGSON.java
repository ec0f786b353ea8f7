/*
 * Request body for the second TEAMModelIdBound form. Through SerializedName, the single item is
 * written under the JSON key boundItem rather than the Java field name.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.gson_v2;

import com.google.gson.annotations.SerializedName;

public class TEAMModelIdBoundParamGSON {
    @SerializedName("boundItem")
    public TEAMModelIdBoundItem teamModelIdBoundItem;

    public TEAMModelIdBoundItem getTeamModelIdBoundItem() {
        return teamModelIdBoundItem;
    }

    public void setTeamModelIdBoundItem(TEAMModelIdBoundItem teamModelIdBoundItem) {
        this.teamModelIdBoundItem = teamModelIdBoundItem;
    }
}
