package app.optional;

import app.quote.model.Session2;
import app.user.model.OptionalStock;

/**
 * One held stock row. The list parsers fill only stock, so the other fields keep their
 * defaults.
 */
public class HoldRecord {
    public OptionalStock stock;
    public Session2 quote;
    public int count;
    public boolean selected = false;
    public int mode = 3;
    public boolean localLoaded = false;
    public int lhjgCount;
    public int riseFall;
}
