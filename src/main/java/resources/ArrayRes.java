/*
 * Re-exports the ids of string-array resources from R.array, mostly title lists and pool ids and
 * names, under their R names. Each value is the id passed to resource lookups, not the array
 * itself. Pairs such as faucet_pool_ids and faucet_pool_names are separate arrays and are kept
 * side by side.
 */
package resources;

import com.znz.goldfinger.R;

public final class ArrayRes {
    public static final int faucet_pool_ids = R.array.faucet_pool_ids;
    public static final int faucet_pool_names = R.array.faucet_pool_names;
    public static final int huidu_titles = R.array.huidu_titles;
    public static final int lhzy_buy_with_list_titles = R.array.lhzy_buy_with_list_titles;
    public static final int ltmx_dg_pool_list_titles = R.array.ltmx_dg_pool_list_titles;
    public static final int ltmx_ltqd_list_titles = R.array.ltmx_ltqd_list_titles;
    public static final int money_hunter_titles = R.array.money_hunter_titles;
    public static final int stock_pool_titles = R.array.stock_pool_titles;
    public static final int tuyere_list_titles = R.array.tuyere_list_titles;
    public static final int up_pool_list_titles = R.array.up_pool_list_titles;
    public static final int upcw_webapp_lhb_zt_active_position_titles = R.array.upcw_webapp_lhb_zt_active_position_titles;
    public static final int webapp_north_table_name = R.array.webapp_north_table_name;
}
