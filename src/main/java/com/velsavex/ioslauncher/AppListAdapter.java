/*
 * Backs a grid of app cells: each cell shows an app's label and icon, opens the app on tap, and
 * offers to uninstall it on long press. getView fills an inflated or recycled cell from the apps
 * list and attaches a new pair of listeners bound to that position. The uninstall path asks for
 * confirmation, registers a receiver for package removals, then opens the system delete screen;
 * only that receiver removes the entry and refreshes the grid. The list passed in is kept as is,
 * so removals also change the caller's list.
 */
package com.velsavex.ioslauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import model.AppInfo;

class AppListAdapter extends BaseAdapter {
    /**
     * The same list object given to the constructor; the positions held by the listeners index
     * into it.
     */
    List<AppInfo> apps;
    Context context;
    /**
     * Height in pixels applied to each cell's item layout in getView.
     */
    int itemHeight;

    /**
     * Stores the position when created and reads the entry at that index when the long press
     * happens.
     */
    class UninstallLongClickListener implements View.OnLongClickListener {
        final int position;

        UninstallLongClickListener(int i) {
            this.position = i;
        }

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppListAdapter.this.context);
            builder.setTitle("Uninstall App");
            builder.setMessage("Do you to uninstall " + AppListAdapter.this.apps.get(this.position).getLabel() + "?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The entry is looked up by position at click time. The AppInfo itself is
                    // captured so the receiver below matches by package name rather than by index.
                    final AppInfo app = AppListAdapter.this.apps.get(UninstallLongClickListener.this.position);
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    // This only opens the system delete screen. The entry is removed once the
                    // system reports the package removed, so cancelling there keeps it.
                    intent.setData(Uri.parse("package:" + app.getPackageName()));
                    // Registered before the delete screen starts, so a removal that finishes
                    // quickly is still received.
                    IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
                    removed.addDataScheme("package");
                    AppListAdapter.this.context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Ignores removals of other packages, and removals that are part of an
                            // update (EXTRA_REPLACING is true), so an updated app keeps its entry.
                            if (!app.getPackageName().equals(intent.getData().getSchemeSpecificPart())
                                    || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                                return;
                            }
                            // Unregisters before it edits the list, so this receiver acts on at
                            // most one removal.
                            AppListAdapter.this.context.unregisterReceiver(this);
                            // Removes the entry by object rather than by index, so it is found
                            // even if positions shifted after the dialog opened.
                            AppListAdapter.this.apps.remove(app);
                            AppListAdapter.this.notifyDataSetChanged();
                        }
                    }, removed);
                    AppListAdapter.this.context.startActivity(intent);
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            // Returning true consumes the long press, so the tap listener does not also fire.
            return true;
        }
    }

    /**
     * Opens the app at a fixed position through the package manager's launch intent.
     */
    class LaunchClickListener implements View.OnClickListener {
        final int position;

        LaunchClickListener(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            Intent intent = AppListAdapter.this.context.getPackageManager().getLaunchIntentForPackage(AppListAdapter.this.apps.get(this.position).getPackageName());
            // Nothing to start when the app lost its launcher activity since the list was built.
            if (intent == null) {
                return;
            }
            // NEW_TASK allows starting from a context that is not an Activity; CLEAR_TOP brings an
            // already running target activity to the front instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppListAdapter.this.context.startActivity(intent);
        }
    }

    public AppListAdapter(Context context, List<AppInfo> apps, int viewHieght) {
        this.context = context;
        this.apps = apps;
        this.itemHeight = viewHieght;
    }

    /**
     * Picks a bundled drawable by comparing the label, ignoring case, with a fixed set of names;
     * "settings" and "Settings" both get ic_settings. Any other label uses the icon of the entry
     * at index i.
     */
    private void setAppIcon(String appName, ImageView image, int i) {
        int drawbaleResouceId;
        if (appName.equalsIgnoreCase("Messages")) {
            drawbaleResouceId = R.drawable.ic_messages;
        } else if (appName.equalsIgnoreCase("Settings")) {
            drawbaleResouceId = R.drawable.ic_settings;
        } else if (appName.equalsIgnoreCase("Gallery")) {
            drawbaleResouceId = R.drawable.ic_gallery;
        } else if (appName.equalsIgnoreCase("Contacts")) {
            drawbaleResouceId = R.drawable.ic_contacts;
        } else if (appName.equalsIgnoreCase("Phone")) {
            drawbaleResouceId = R.drawable.ic_phone;
        } else if (appName.equalsIgnoreCase("Email")) {
            drawbaleResouceId = R.drawable.ic_mail;
        } else if (appName.equalsIgnoreCase("Camera")) {
            drawbaleResouceId = R.drawable.ic_camera;
        } else if (appName.equalsIgnoreCase("Chrome")) {
            drawbaleResouceId = R.drawable.ic_safari;
        } else if (appName.equalsIgnoreCase("Music")) {
            drawbaleResouceId = R.drawable.ic_music;
        } else if (appName.equalsIgnoreCase("Maps")) {
            drawbaleResouceId = R.drawable.ic_maps;
        } else if (appName.equalsIgnoreCase("Photos")) {
            drawbaleResouceId = R.drawable.ic_photos;
        } else if (appName.equalsIgnoreCase("Video")) {
            drawbaleResouceId = R.drawable.ic_videos;
        } else if (appName.equalsIgnoreCase("Clock")) {
            drawbaleResouceId = R.drawable.ic_clock;
        } else if (appName.equalsIgnoreCase("Calculator")) {
            drawbaleResouceId = R.drawable.ic_app_calculator;
        } else {
            // No bundled icon for this app: use its own icon
            image.setImageDrawable(this.apps.get(i).getIcon());
            return;
        }
        image.setImageResource(drawbaleResouceId);
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int i) {
        return this.apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when an entry is removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when there is no recycled view; everything below is set again, because
            // a recycled cell still holds its previous position's values.
            view = LayoutInflater.from(this.context).inflate(R.layout.velsavex_layout_app_item, viewGroup, false);
        }
        LinearLayout layer = view.findViewById(R.id.layoutAppItem);
        // Width wraps its content while height is fixed at itemHeight, so every cell has the same
        // height.
        layer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.itemHeight));
        TextView appName = view.findViewById(R.id.tv_app_label);
        setAppIcon(this.apps.get(position).getLabel(), view.findViewById(R.id.imageViewApp), position);
        appName.setText(this.apps.get(position).getLabel());
        // New listeners are made on every call to bind the current position; keeping the old ones
        // would act on the app the cell showed before.
        layer.setOnLongClickListener(new UninstallLongClickListener(position));
        layer.setOnClickListener(new LaunchClickListener(position));
        return view;
    }
}
