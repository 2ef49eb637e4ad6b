/*
 * A single process-wide instance keeps whatever list setDataList last stored, starting empty.
 * getDataList returns that same list, not a copy, so a change by one caller shows to every reader.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.fuel.CardDetailsModel;

import java.util.ArrayList;
import java.util.List;

/** The account's fuel cards, as loaded from the backend. */
public class CardDataManager {
    private static final CardDataManager INSTANCE = new CardDataManager();
    private List<CardDetailsModel> dataList = new ArrayList<>();

    public static CardDataManager getInstance() {
        return INSTANCE;
    }

    public List<CardDetailsModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<CardDetailsModel> dataList) {
        this.dataList = dataList;
    }
}
