/*
 * Reads, checks and inserts rows of the posts table, mapping each row to and from TblPost.
 * getValues runs a SELECT with a caller-supplied tail and maps every row through getTblPost.
 * exists tests for a post_name. save inserts all columns except ID and copies the generated key
 * back into the passed TblPost. Every method logs SQLException instead of throwing it, returns a
 * fallback value, and releases its statement and result set in finally.
 */
package database.inheritance;

import database.entities.TblPost;
import database.pattern.Post;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class _Post extends Post
{

    @Override
    public List<TblPost> getValues(String condition)
    {
        List<TblPost> tblPosts = new ArrayList<>();
        //<Pattern>
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        // A null condition becomes empty, so the query reads the whole table.
        if (null == condition) condition = "";
        try
        {
            // The condition is appended verbatim after the table name, so it must be SQL text such
            // as a WHERE, ORDER BY or LIMIT clause. Example: table wp_posts with condition WHERE
            // `post_status`='publish' LIMIT 10 runs SELECT * FROM `wp_posts` WHERE
            // `post_status`='publish' LIMIT 10.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT * FROM `" + this.tableName + "` " + condition);
            resultSet = preparedStatement.executeQuery();

            // If mapping fails midway, the exception is logged and the rows already added are
            // still returned. An empty list can therefore mean either no match or a failure.
            while (resultSet.next())
            {
                tblPosts.add(getTblPost(resultSet));
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Post.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            this.close(preparedStatement, resultSet);
        }
        return tblPosts;
    }

    @Override
    public boolean exists(String postName)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try
        {
            // EXISTS returns 1 when at least one row has this post_name and 0 otherwise; only 1
            // maps to true.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement("SELECT EXISTS(SELECT 1 FROM `" + this.tableName + "` WHERE `post_name`=?);");
            preparedStatement.setString(1, postName);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                return (resultSet.getLong(1) == 1L);
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(_Post.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    @Override
    public boolean save(TblPost table)
    {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        // ID is left out so the database assigns it. The 22 placeholders follow this column order,
        // and each setter index below must stay aligned with it.
        String sqlQuery = "INSERT INTO `" + this.tableName + "` "
                + "("
                + "  `post_author`,"
                + "  `post_date`,"
                + "  `post_date_gmt`,"
                + "  `post_content`,"
                + "  `post_title`,"
                + "  `post_excerpt`,"
                + "  `post_status`,"
                + "  `comment_status`,"
                + "  `ping_status`,"
                + "  `post_password`,"
                + "  `post_name`,"
                + "  `to_ping`,"
                + "  `pinged`,"
                + "  `post_modified`,"
                + "  `post_modified_gmt`,"
                + "  `post_content_filtered`,"
                + "  `post_parent`,"
                + "  `guid`,"
                + "  `menu_order`,"
                + "  `post_type`,"
                + "  `post_mime_type`,"
                + "  `comment_count`) "
                + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try
        {
            // RETURN_GENERATED_KEYS is requested so the new ID can be read back after the insert.
            preparedStatement = this.connectionData.getPattern().getConnection().prepareStatement(sqlQuery, Statement.RETURN_GENERATED_KEYS);
            // Author, parent and comment count are bound as longs and menu order as an int. Dates
            // are passed as strings, so they must already be in a form the date columns accept.
            preparedStatement.setLong(1, table.getPostAuthor());
            preparedStatement.setString(2, table.getPostDate());
            preparedStatement.setString(3, table.getPostDateGmt());
            preparedStatement.setString(4, table.getPostContent());
            preparedStatement.setString(5, table.getPostTitle());
            preparedStatement.setString(6, table.getPostExcerpt());
            preparedStatement.setString(7, table.getPostStatus());
            preparedStatement.setString(8, table.getCommentStatus());
            preparedStatement.setString(9, table.getPingStatus());
            preparedStatement.setString(10, table.getPostPassword());
            preparedStatement.setString(11, table.getPostName());
            preparedStatement.setString(12, table.getToPing());
            preparedStatement.setString(13, table.getPinged());
            preparedStatement.setString(14, table.getPostModified());
            preparedStatement.setString(15, table.getPostModifiedGmt());
            preparedStatement.setString(16, table.getPostContentFiltered());
            preparedStatement.setLong(17, table.getPostParent());
            preparedStatement.setString(18, table.getGuid());
            preparedStatement.setInt(19, table.getMenuOrder());
            preparedStatement.setString(20, table.getPostType());
            preparedStatement.setString(21, table.getPostMimeType());
            preparedStatement.setLong(22, table.getCommentCount());

            // Generated keys are read only when a row was reported inserted. The first key column
            // is the new ID, which is stored into the given TblPost.
            if (preparedStatement.executeUpdate() > 0)
            {
                resultSet = preparedStatement.getGeneratedKeys();
                if (resultSet.next())
                {
                    table.setID(resultSet.getLong(1));
                }
            }
            // Returns true whenever no SQLException occurred, even if no row was reported or no
            // key came back. In those cases the TblPost ID is left unchanged.
            return true;
        } catch (SQLException ex)
        {
            Logger.getLogger(_Post.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {
            close(preparedStatement, resultSet);
        }
        return false;
    }

    /**
     * Builds a TblPost from the current row by column name, so it works with SELECT * in any
     * column order. It throws SQLException if the query omits a column, and numeric columns
     * holding SQL NULL become 0.
     */
    private TblPost getTblPost(ResultSet resultSet) throws SQLException
    {
        TblPost tblPost = new TblPost();
        tblPost.setID(resultSet.getLong("ID"));
        tblPost.setPostAuthor(resultSet.getLong("post_author"));
        tblPost.setPostDate(resultSet.getString("post_date"));
        tblPost.setPostDateGmt(resultSet.getString("post_date_gmt"));
        tblPost.setPostContent(resultSet.getString("post_content"));
        tblPost.setPostTitle(resultSet.getString("post_title"));
        tblPost.setPostExcerpt(resultSet.getString("post_excerpt"));
        tblPost.setPostStatus(resultSet.getString("post_status"));
        tblPost.setCommentStatus(resultSet.getString("comment_status"));
        tblPost.setPingStatus(resultSet.getString("ping_status"));
        tblPost.setPostPassword(resultSet.getString("post_password"));
        tblPost.setPostName(resultSet.getString("post_name"));
        tblPost.setToPing(resultSet.getString("to_ping"));
        tblPost.setPinged(resultSet.getString("pinged"));
        tblPost.setPostModified(resultSet.getString("post_modified"));
        tblPost.setPostModifiedGmt(resultSet.getString("post_modified_gmt"));
        tblPost.setPostContentFiltered(resultSet.getString("post_content_filtered"));
        tblPost.setPostParent(resultSet.getLong("post_parent"));
        tblPost.setGuid(resultSet.getString("guid"));
        tblPost.setMenuOrder(resultSet.getInt("menu_order"));
        tblPost.setPostType(resultSet.getString("post_type"));
        tblPost.setPostMimeType(resultSet.getString("post_mime_type"));
        tblPost.setCommentCount(resultSet.getLong("comment_count"));
        return tblPost;
    }
}
