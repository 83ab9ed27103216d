package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Reply of tagList and personCenter: the interest tags (ids 1 to 8). An empty tagList from
 * personCenter means the student has chosen none yet.
 */
public class TagBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<TagListEntity> tagList;

        public List<TagListEntity> getTagList() {
            return tagList;
        }

        public static class TagListEntity {
            /**
             * id is a primitive int, so a tag whose reply lacks an id reads as 0, outside 1 to 8.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
