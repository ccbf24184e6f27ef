/*
 * Shows statistics lists in one of two modes fixed at construction: mode 0 inflates item rows and
 * fills them from ItemData, and any other mode inflates plain rows and fills them from
 * CheckinItem. onCreateViewHolder and onBindViewHolder both switch on the stored mode, not on
 * per-item view types, so every row in one adapter has the same layout and the holder cast in
 * binding matches what creation built. For items, the icon key is drawn as an icon and turned into
 * a readable name that is shown only when it differs from the icon's own text, and the date is
 * shortened to month/day.
 */
package app.statistics;

import checks.NullChecks;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.briefing.EmojiDisplay;
import app.briefing.PresetIcon;
import app.briefing.PresetIcons;

import app.util.AppUtils;

import app.ui.binding.ItemBinding;

import briefing.BriefingDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

import app.ui.binding.ActivityBackupRestoreBinding;

import app.checkin.row.ItemData;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tls.CharUtils;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class StatAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Both diff callbacks are shared by all instances; the constructor hands one to ListAdapter to
     * compare list updates.
     */
    public static final BriefingDiffCallback ITEM_DIFF_CALLBACK = new BriefingDiffCallback(5);
    public static final BriefingDiffCallback ROW_DIFF_CALLBACK = new BriefingDiffCallback(7);
    /**
     * Fixed mode for the whole adapter; it also picks the diff callback, ROW for 1 and ITEM for
     * every other value.
     */
    public final int viewType;

    public StatAdapter(int type) {
        super(type == 1 ? ROW_DIFF_CALLBACK : ITEM_DIFF_CALLBACK);
        this.viewType = type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131427404, parent, false);
                // missingId is set before each lookup, so when one fails it names the first view
                // not found in the inflated layout.
                int missingId = 2131230824;
                TextView countView = (TextView) AppUtils.findChildView(view, 2131230824);
                if (countView != null) {
                    missingId = 2131230825;
                    TextView iconTextView = (TextView) AppUtils.findChildView(view, 2131230825);
                    if (iconTextView != null) {
                        missingId = 2131230827;
                        AppCompatImageView iconImageView = (AppCompatImageView) AppUtils.findChildView(view, 2131230827);
                        if (iconImageView != null) {
                            missingId = 2131230828;
                            TextView dateView = (TextView) AppUtils.findChildView(view, 2131230828);
                            if (dateView != null) {
                                missingId = 2131230829;
                                TextView nameView = (TextView) AppUtils.findChildView(view, 2131230829);
                                if (nameView != null) {
                                    return new ItemViewHolder(new ItemBinding((LinearLayout) view, countView, iconTextView, iconImageView, dateView, nameView, 4));
                                }
                            }
                        }
                    }
                }
                // Any missing child ends in a NullPointerException naming that view's resource,
                // rather than a half-built holder.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                View rowView = LayoutInflater.from(parent.getContext()).inflate(2131427419, parent, false);
                int missingRowId = 2131231659;
                TextView titleView = (TextView) AppUtils.findChildView(rowView, 2131231659);
                if (titleView != null) {
                    missingRowId = 2131231665;
                    TextView detailView = (TextView) AppUtils.findChildView(rowView, 2131231665);
                    if (detailView != null) {
                        missingRowId = 2131231667;
                        TextView infoView = (TextView) AppUtils.findChildView(rowView, 2131231667);
                        if (infoView != null) {
                            return new EmptyViewHolder(new ActivityBackupRestoreBinding((LinearLayout) rowView, titleView, detailView, infoView));
                        }
                    }
                }
                // The same failure rule as the item layout, using missingRowId.
                throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingRowId)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // The cast holds because mode 0 always creates an ItemViewHolder.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Object item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                ItemData itemData = (ItemData) item;
                ItemBinding binding = itemViewHolder.binding;
                LinearLayout linearLayout = (LinearLayout) binding.root;
                TextView dateView = (TextView) binding.dateText;
                TextView nameView = (TextView) binding.nameText;
                Context context = linearLayout.getContext();
                // The trimmed key drives both the icon and the fallback name.
                String icon = StringsKt.trim(itemData.getKey()).toString();
                Pattern pattern = EmojiDisplay.DATA_URI_PATTERN;
                NullChecks.requireNotNull(context);
                EmojiDisplay.showIcon(context, icon, (TextView) binding.iconText, (AppCompatImageView) binding.iconImage);
                String name = StringsKt.trim(icon).toString();
                String untitled = context.getString(2131887042);
                Intrinsics.checkNotNullExpressionValue(untitled, "getString(...)");
                if (name.length() != 0) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerCase = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    // Keys that look like embedded image data, run longer than 50 characters, or
                    // match one of the two legacy svg markers show the untitled text instead of
                    // raw key text; a 51-character key goes untitled. Lowercasing with Locale.ROOT
                    // keeps these checks the same in every locale.
                    if (StringsKt.startsWith(lowerCase, "data:", false) || name.length() > 50 || StringsKt.contains(lowerCase, ";base64,", false)
                            || lowerCase.equals("uniapp_legacy_svg") || lowerCase.equals("legacy_svg")) {
                        name = untitled;
                    } else {
                        List icons = PresetIcons.categoryKeys;
                        PresetIcon preset = null;
                        if (!StringsKt.isBlank(name)) {
                            String trimmed = StringsKt.trim(name).toString();
                            if (trimmed.length() != 0) {
                                // Letter keys build a preset on the spot from the text after the
                                // prefix and its first character uppercased: "letter_xy" gives
                                // "xy" and "X", plus "other". Both prefixes are stripped in turn,
                                // so "letter:letter_x" gives "x".
                                if (StringsKt.startsWith(trimmed, "letter:", false) || StringsKt.startsWith(trimmed, "letter_", false)) {
                                    String label = StringsKt.removePrefix(StringsKt.removePrefix(trimmed, "letter:"), "letter_");
                                    String upperCase = StringsKt.take(label, 1).toUpperCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                                    preset = new PresetIcon(trimmed, label, upperCase, "other");
                                } else {
                                    // Preset icons are loaded before the lookup; a null map counts
                                    // as empty, so an unknown key gives a null preset instead of
                                    // an exception.
                                    PresetIcons.loadPresetIcons(context);
                                    Map map = PresetIcons.iconsById;
                                    if (map == null) {
                                        map = Collections.emptyMap();
                                    }
                                    preset = (PresetIcon) map.get(trimmed);
                                }
                            }
                        }
                        if (preset == null) {
                            // A name made only of whitespace falls back to the untitled text.
                            int charIndex = 0;
                            while (true) {
                                if (charIndex < name.length()) {
                                    if (!kotlin.text.CharsKt.isWhitespace(name.charAt(charIndex))) {
                                        break;
                                    }
                                    charIndex++;
                                } else {
                                    name = untitled;
                                    break;
                                }
                            }
                        } else {
                            // A preset's name falls back from getIconLabel to its trimmed iconName
                            // and then to the untitled text, each taken only when the previous one
                            // is empty after trimming.
                            String presetName = StringsKt.trim(PresetIcons.getIconLabel(context, preset)).toString();
                            if (presetName.length() == 0) {
                                presetName = StringsKt.trim(preset.iconName).toString();
                            }
                            if (presetName.length() == 0) {
                                presetName = untitled;
                            }
                            name = presetName;
                        }
                    }
                } else {
                    name = untitled;
                }
                String displayName = EmojiDisplay.getIconText(context, icon);
                // The name line is hidden (8 is View.GONE) when, after trimming, it equals the
                // text getIconText gives for the key, so the same words are not shown twice;
                // otherwise it is shown (0 is View.VISIBLE).
                if (Intrinsics.areEqual(StringsKt.trim(name).toString(), StringsKt.trim(displayName).toString())) {
                    nameView.setVisibility(8);
                } else {
                    nameView.setVisibility(0);
                    nameView.setText(name);
                }
                ((TextView) binding.countText).setText(context.getString(2131887043, Integer.valueOf(itemData.getCount())));
                // A blank extra counts as none. A value of exactly three dash-separated parts
                // whose second and third parse as integers becomes month/day without leading
                // zeros, so "Y-03-07" shows "3/7"; the first part is never checked. Any other
                // value is shown as given, untrimmed.
                String date = itemData.getExtra();
                if (date != null) {
                    if (StringsKt.isBlank(date)) {
                        date = null;
                    }
                    if (date != null) {
                        List parts = StringsKt.split(StringsKt.trim(date).toString(), new String[]{"-"}, false, 0);
                        if (parts.size() == 3) {
                            Integer month = StringsKt.toIntOrNull((String) parts.get(1));
                            if (month != null) {
                                int intValue = month.intValue();
                                Integer day = StringsKt.toIntOrNull((String) parts.get(2));
                                if (day != null) {
                                    date = intValue + "/" + day.intValue();
                                }
                            }
                        }
                    }
                }
                // The date line is hidden when no usable text is left and shown otherwise.
                if (date == null || StringsKt.isBlank(date)) {
                    dateView.setVisibility(8);
                } else {
                    dateView.setVisibility(0);
                    dateView.setText(date);
                }
                return;
            default:
                // In every mode other than 0, title and info are always set, while the detail line
                // appears only for non-blank text.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                Object rowItem = getItem(position);
                Intrinsics.checkNotNullExpressionValue(rowItem, "getItem(...)");
                CheckinItem checkinItem = (CheckinItem) rowItem;
                ActivityBackupRestoreBinding rowBinding = emptyViewHolder.binding;
                TextView titleView = (TextView) rowBinding.titleText;
                TextView detailView = (TextView) rowBinding.detailText;
                titleView.setText(checkinItem.title);
                String detail = checkinItem.detail;
                if (detail != null && !StringsKt.isBlank(detail)) {
                    detailView.setVisibility(0);
                    detailView.setText(detail);
                } else {
                    detailView.setVisibility(8);
                }
                ((TextView) rowBinding.infoText).setText(checkinItem.info);
                return;
        }
    }
}
