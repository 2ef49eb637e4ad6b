/*
 * One shared instance holds the list last set, which is empty at start. Readers get the stored
 * list itself, so after setDataList(null) later reads return null.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.fastag.model.FasTag;

import java.util.ArrayList;
import java.util.List;

/** The account's FASTags, as loaded from the backend. */
public class FasTagDataManager {
    private static final FasTagDataManager INSTANCE = new FasTagDataManager();
    private List<FasTag> dataList = new ArrayList<>();

    public static FasTagDataManager getInstance() {
        return INSTANCE;
    }

    public List<FasTag> getDataList() {
        return dataList;
    }

    public void setDataList(List<FasTag> dataList) {
        this.dataList = dataList;
    }
}
