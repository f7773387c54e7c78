/*
 * A plain public-field entry; records is a single static list shared by every user of the class.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Record {
    public int position;
    public String title;
    public String summary;
    public String detail;
    public  static List<Record>records = new   ArrayList<>();
}
