/*
 * Searches a preset list of hospital search models by substring. setHospitals must be called
 * first, or search throws. search keeps the entries whose text contains the keyword, as fresh
 * SearchModel copies carrying the text, the data, the first match position and the text length. It
 * then orders them so earlier matches come first.
 */
package com.landetec.walnutwallet.search_engine;

import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.bean.HospitalBean.ListHospitalEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 医院搜索引擎
 */

public class HospitalSearcher {

    private List<SearchModel<ListHospitalEntity>> hospitals ;
    public void setHospitals(List<SearchModel<ListHospitalEntity>> hospitals) {
        this.hospitals = hospitals;
    }
    public List<SearchModel<ListHospitalEntity>>  search(String keyword){
        if(hospitals == null)
            throw new NullPointerException("Hospital list not null");
        List<SearchModel<HospitalBean.ListHospitalEntity>> resultList = filterByKeyword(hospitals, keyword);
        resultList = sortByMatchIndex(resultList, new MatchIndexComparator());
        return resultList;
    }

    private List<SearchModel<HospitalBean.ListHospitalEntity>> filterByKeyword(List<SearchModel<HospitalBean.ListHospitalEntity>> hospitals, String keyword){
        if(hospitals == null)
            throw new NullPointerException("Hospital list not null");
        List<SearchModel<HospitalBean.ListHospitalEntity>> resultList = new ArrayList<>();
        // A null keyword throws here; an empty one returns an empty list even though every text
        // contains it.
        if(keyword.length() == 0)
            return resultList;
        for (SearchModel<ListHospitalEntity> hospitalEntity : hospitals) {
            if(hospitalEntity.text.contains(keyword)){
                // A new model is built so the shared list's entries keep their own fields
                // unchanged; only text and data are carried over.
                SearchModel<ListHospitalEntity> temp = new SearchModel<ListHospitalEntity>();
                temp.text = hospitalEntity.text;
                temp.matchIndex = temp.text.indexOf(keyword);
                // For example, keyword "人民" in "第一人民医院" gives matchIndex 2 and textLength 6.
                temp.textLength = temp.text.length();
                temp.data = hospitalEntity.data;
                resultList.add(temp);
            }
        }
        return resultList;
    };

    private List<SearchModel<HospitalBean.ListHospitalEntity>> sortByMatchIndex(List<SearchModel<ListHospitalEntity>> list, Comparator<SearchModel> comparator){
        if(list == null || comparator == null)
            throw new NullPointerException("Hospital list null or Comparator null");
        // Collections.sort is stable, so entries with equal matchIndex keep the input order; for
        // example, indexes 2, 0, 2 sort to 0, 2, 2, with the two 2s in their original order.
        Collections.sort(list, comparator);
        return list;
    }

    private class MatchIndexComparator implements Comparator<SearchModel> {

        @Override
        public int compare(SearchModel o1, SearchModel o2) {
            return compareMatchIndex(o1, o2);
        }

        public int compareMatchIndex(SearchModel m1, SearchModel m2){
            return Integer.compare(m1.matchIndex, m2.matchIndex);
        }


    }

}
