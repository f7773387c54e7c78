/*
 * Lists search-history records by stock name in a BaseAdapter and opens a record's detail page
 * when its row is tapped. getView inflates a row only when no recycled view is given. It stores a
 * holder in the view's tag so the name view is looked up once per row.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrodor.common.entity.UPSearchRecordEntity;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import java.util.ArrayList;
import java.util.List;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPHistoryRecordAdapter extends BaseAdapter {


  private Context context;
  private List<UPSearchRecordEntity> records = new ArrayList<>();

  public UPHistoryRecordAdapter(Context context) {
    this.context = context;
  }

  public void setRecords(List<UPSearchRecordEntity> records) {
    // Keeps the caller's list itself rather than a copy, so the caller's later changes show up at
    // the next redraw.
    this.records = records;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return records.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position, not the record, so callers index records by position.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RecordHolder holder;
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(LayoutRes2.k0, parent, false);
      holder = new RecordHolder();
      holder.rootView = convertView;
      holder.tvRecordName = convertView.findViewById(IdRes2.D3);
      convertView.setTag(holder);
    } else {
      // The holder stored in the tag when the row was first inflated is read back here for a
      // recycled view.
      holder = (RecordHolder) convertView.getTag();
    }
    holder.bindView(records.get(position));
    return convertView;
  }

  class RecordHolder {

    View rootView;
    TextView tvRecordName;

    private void openDetail(UPSearchRecordEntity record, View view){
      UPLhbDetailActivity.startActivity(context, Integer.valueOf(record.getSetCode()), record.getStockCode());
    }

    void bindView(UPSearchRecordEntity record) {
      tvRecordName.setText(record.getStockName());
      // Rebound on every getView, so the listener always targets the record currently shown.
      rootView.setOnClickListener(v -> openDetail(record, v));
    }

  }


}
