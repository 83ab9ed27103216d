package com.welrarex.bean;

import com.welrarex.sxln.bean.CollectBean;
import java.util.List;

/**
 * Reply of /api/lessons/aboutArticle: the articles related to a course. The items have the same
 * shape as the article items of the collection list, so they reuse that type.
 */
public class AboutArtleListParseBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no aboutArticles entry.
         */
        private List<CollectBean.DataEntity.ArticleListEntity> aboutArticles;

        public List<CollectBean.DataEntity.ArticleListEntity> getAboutArticles() {
            return aboutArticles;
        }
    }
}
