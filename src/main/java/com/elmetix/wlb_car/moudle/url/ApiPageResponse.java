package com.elmetix.wlb_car.moudle.url;

/**
 * The answer to a list call: like {@link ApiResponse}, plus where the page stands in the list.
 */
public class ApiPageResponse<T> {
    private String message;
    private T data;
    private Page page;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * The page answered (from 1), the rows in the whole list, and whether one more page follows.
     */
    public static class Page {
        private int pageNum;
        private int total;
        private boolean hasNextPage;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }
}
