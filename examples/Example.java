import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Opens an embedded connection, creates a table, inserts two rows through a prepared statement,
 * reads them back and prints them.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Closing the connection at the end of the block also ends the embedded session; the
		// statement and result set are not closed separately.
		try (Connection conn = DriverManager.getConnection("jdbc:dopradb:embedded:target/example.db", "user", "password")) {
			Statement st = conn.createStatement();
			// Dropping the table first lets the example run again on the same database file.
			st.executeUpdate("drop table if exists fruit");
			st.executeUpdate("create table fruit (id integer not null, name varchar(20))");
			// One prepared statement serves both rows: each executeUpdate sends the parameters set
			// just before it.
			PreparedStatement insert = conn.prepareStatement("insert into fruit values (?, ?)");
			insert.setInt(1, 1);
			insert.setString(2, "apple");
			insert.executeUpdate();
			insert.setInt(1, 2);
			insert.setString(2, "pear");
			insert.executeUpdate();
			ResultSet rs = st.executeQuery("select id, name from fruit order by id");
			while (rs.next()) {
				// Column 1 is read by position and "name" by label; either form reaches the same
				// row.
				System.out.println(rs.getInt(1) + " " + rs.getString("name"));
			}
		}
	}
}
