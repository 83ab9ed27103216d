/*
 * Holds the article-detail reply: the article with its text and counters, the student's like and
 * collect flags, and a list of related articles. There are only getters, so every value comes from
 * whatever deserializes the reply into these fields.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Reply of /api/ghzl/articleDetail. like and collect are 1 when the student has liked or collected
 * the article.
 */
public class ArticleDetailBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Null when the article does not exist.
         */
        private ArticleEntity article;
        private int like;
        private int collect;
        /**
         * Related articles reuse the article entry type of CollectBean rather than a type of their
         * own.
         */
        private List<CollectBean.DataEntity.ArticleListEntity> aboutArticles;

        public ArticleEntity getArticle() {
            return article;
        }

        public int getLike() {
            return like;
        }

        public int getCollect() {
            return collect;
        }

        public List<CollectBean.DataEntity.ArticleListEntity> getAboutArticles() {
            return aboutArticles;
        }

        public static class ArticleEntity {
            private String title;
            /**
             * HTML.
             */
            private String content;
            /**
             * May be null.
             */
            private String source;
            /**
             * Kept as the raw string from the reply; no date parsing happens here.
             */
            private String create_time;
            /**
             * browse, ckgood_num and collection_num are plain counts as sent; nothing here keeps
             * them in step with the like and collect flags.
             */
            private int browse;
            private int ckgood_num;
            private int collection_num;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSource() {
                return source;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getBrowse() {
                return browse;
            }

            public int getCkgood_num() {
                return ckgood_num;
            }

            public int getCollection_num() {
                return collection_num;
            }
        }
    }
}
