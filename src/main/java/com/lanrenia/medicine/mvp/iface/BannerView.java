/*
 * Extends IBaseView with one callback that takes four parallel string lists: urls, hrefs, ids and
 * titles.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;

import java.util.List;

public interface BannerView extends IBaseView{

    public void showBannerResult(List<String> urls, List<String> hrefs,
                                 List<String> ids, List<String> titles);

}
