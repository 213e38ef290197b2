/*
 * Binds a list of link items to rows of the item_link layout, each showing a title, a subtitle and
 * an icon loaded by Picasso. setLinkItems supplies both the data and the context that binding and
 * taps use, so rows appear only after it is called. A tap starts the activity class given at
 * construction, passing the item's link and title as the "url" and "title" extras.
 */
package com.eltavia.translate.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavia.translate.BrowserActivity;
import com.eltavia.translate.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists link items; a tap opens the item's link in the browser activity with its title.
 */
public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder> {

    /**
     * Fixed per instance: the public constructor picks BrowserActivity, and subclasses pick their
     * own class through the protected constructor.
     */
    private final Class<? extends Activity> browser;
    private List<LinkItem> linkItems;
    private Context context;

    public LinkAdapter() {
        this(BrowserActivity.class);
    }

    protected LinkAdapter(Class<? extends Activity> browser) {
        this.browser = browser;
    }

    /**
     * Replaces the whole list and redraws every row; the context is kept for Picasso and for
     * starting the browser.
     */
    public void setLinkItems(List<LinkItem> linkItems, Context context) {
        this.linkItems = linkItems;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        LinkItem item = linkItems.get(position);
        holder.titleTextView.setText(item.getTitle());
        holder.subtitleTextView.setText(item.getSubtitle());
        Picasso.with(context).load(item.getIcon()).into(holder.iconImageView);

        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // not the one it held before.
        holder.itemView.findViewById(R.id.itemClick).setOnClickListener(view -> {
            Intent intent = new Intent(context, browser);
            intent.putExtra("url", item.getLink());
            intent.putExtra("title", item.getTitle());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Until setLinkItems runs the list is null and the adapter reports no rows, so
        // onBindViewHolder is never reached without data.
        return linkItems != null ? linkItems.size() : 0;
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        TextView titleTextView;
        TextView subtitleTextView;

        LinkViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.iconImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
