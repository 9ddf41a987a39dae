/*
 * Mutable bean of wp_posts columns, with Long or Integer wrappers for numbers and strings for
 * dates. Every field starts non-null, so a fresh instance can be written without null checks. The
 * crawler sets only the title and content and leaves the rest at these defaults, and the tests
 * save it through the Post accessor and read back its title and status.
 */
package database.entities;

/**
 * One row of wp_posts. A new one holds the values of a new published post, so a post
 * given a title and content can be saved as it is.
 */
public class TblPost
{
    /**
     * Starts at 0; the tests expect save to replace it with the new row's key and then query by
     * it.
     */
    private Long ID = 0l;
    private Long postAuthor = 0l;
    /**
     * A zero date in the yyyy-MM-dd HH:mm:ss form that WordpressUtils.currentDate produces;
     * nothing in this class fills in the real time.
     */
    private String postDate = "0000-00-00 00:00:00";
    private String postDateGmt = "0000-00-00 00:00:00";
    private String postContent = "";
    private String postTitle = "";
    private String postExcerpt = "";
    /**
     * With commentStatus and pingStatus both open, a new post is published with comments and pings
     * allowed.
     */
    private String postStatus = "publish";
    private String commentStatus = "open";
    private String pingStatus = "open";
    private String postPassword = "";
    /**
     * Post.exists looks posts up by this value, so a post saved with it empty cannot be told apart
     * from others that are also empty; StringUtils.getPostName can derive one from the title, e.g.
     * "Café Crème" gives "cafe-creme".
     */
    private String postName = "";
    private String toPing = "";
    private String pinged = "";
    private String postModified = "0000-00-00 00:00:00";
    private String postModifiedGmt = "0000-00-00 00:00:00";
    private String postContentFiltered = "";
    /**
     * 0 means the post has no parent.
     */
    private Long postParent = 0l;
    private String guid = "";
    /**
     * The only Integer column here; the other numeric columns are Long.
     */
    private Integer menuOrder = 0;
    /**
     * Defaults to an ordinary post, not a page or another type.
     */
    private String postType = "post";
    private String postMimeType = "";
    /**
     * Stays 0 until something sets it; nothing in this class counts comments.
     */
    private Long commentCount = 0l;

    public Long getID()
    {
        return ID;
    }

    public void setID(Long ID)
    {
        this.ID = ID;
    }

    public Long getPostAuthor()
    {
        return postAuthor;
    }

    public void setPostAuthor(Long postAuthor)
    {
        this.postAuthor = postAuthor;
    }

    public String getPostDate()
    {
        return postDate;
    }

    public void setPostDate(String postDate)
    {
        this.postDate = postDate;
    }

    public String getPostDateGmt()
    {
        return postDateGmt;
    }

    public void setPostDateGmt(String postDateGmt)
    {
        this.postDateGmt = postDateGmt;
    }

    public String getPostContent()
    {
        return postContent;
    }

    public void setPostContent(String postContent)
    {
        this.postContent = postContent;
    }

    public String getPostTitle()
    {
        return postTitle;
    }

    public void setPostTitle(String postTitle)
    {
        this.postTitle = postTitle;
    }

    public String getPostExcerpt()
    {
        return postExcerpt;
    }

    public void setPostExcerpt(String postExcerpt)
    {
        this.postExcerpt = postExcerpt;
    }

    public String getPostStatus()
    {
        return postStatus;
    }

    public void setPostStatus(String postStatus)
    {
        this.postStatus = postStatus;
    }

    public String getCommentStatus()
    {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus)
    {
        this.commentStatus = commentStatus;
    }

    public String getPingStatus()
    {
        return pingStatus;
    }

    public void setPingStatus(String pingStatus)
    {
        this.pingStatus = pingStatus;
    }

    public String getPostPassword()
    {
        return postPassword;
    }

    public void setPostPassword(String postPassword)
    {
        this.postPassword = postPassword;
    }

    public String getPostName()
    {
        return postName;
    }

    public void setPostName(String postName)
    {
        this.postName = postName;
    }

    public String getToPing()
    {
        return toPing;
    }

    public void setToPing(String toPing)
    {
        this.toPing = toPing;
    }

    public String getPinged()
    {
        return pinged;
    }

    public void setPinged(String pinged)
    {
        this.pinged = pinged;
    }

    public String getPostModified()
    {
        return postModified;
    }

    public void setPostModified(String postModified)
    {
        this.postModified = postModified;
    }

    public String getPostModifiedGmt()
    {
        return postModifiedGmt;
    }

    public void setPostModifiedGmt(String postModifiedGmt)
    {
        this.postModifiedGmt = postModifiedGmt;
    }

    public String getPostContentFiltered()
    {
        return postContentFiltered;
    }

    public void setPostContentFiltered(String postContentFiltered)
    {
        this.postContentFiltered = postContentFiltered;
    }

    public Long getPostParent()
    {
        return postParent;
    }

    public void setPostParent(Long postParent)
    {
        this.postParent = postParent;
    }

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public Integer getMenuOrder()
    {
        return menuOrder;
    }

    public void setMenuOrder(Integer menuOrder)
    {
        this.menuOrder = menuOrder;
    }

    public String getPostType()
    {
        return postType;
    }

    public void setPostType(String postType)
    {
        this.postType = postType;
    }

    public String getPostMimeType()
    {
        return postMimeType;
    }

    public void setPostMimeType(String postMimeType)
    {
        this.postMimeType = postMimeType;
    }

    public Long getCommentCount()
    {
        return commentCount;
    }

    public void setCommentCount(Long commentCount)
    {
        this.commentCount = commentCount;
    }
}
