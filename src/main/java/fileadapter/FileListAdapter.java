package fileadapter;

import android.content.Intent;
import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ch999.soldalin.R;
import com.js.filemanager.bean.FileInfo;
import com.js.filemanager.bean.SubItem;
import com.js.filemanager.view.FilePreviewActivity;
import com.js.filemanager.view.PhotoPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import filetype.FileTypeUtils;

/**
 * The file picker's list: a row per type group (tap opens or closes it) and under an open group a
 * row per file (tap selects it, long press previews it: pictures full screen, other files in the
 * reader, opened elsewhere through the given FileProvider).
 */
public class FileListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /** Told each time a file row is selected or unselected. */
    public interface OnItemSelectListener {
        void onItemSelect(FileInfo file, boolean selected);
    }

    private final boolean singleSelect;
    private final String fileProvider;
    private final List<SubItem> groups = new ArrayList<>();
    private final Set<FileInfo> selected = new HashSet<>();
    private OnItemSelectListener selectListener;

    public FileListAdapter(List<MultiItemEntity> items, boolean singleSelect, String fileProvider) {
        super(new ArrayList<>());
        this.singleSelect = singleSelect;
        this.fileProvider = fileProvider;
        addItemType(0, R.layout.file_list_group);
        addItemType(FileInfo.TYPE, R.layout.file_list_item);
        setOnItemClickListener((adapter, view, position) -> onRowClick(getData().get(position)));
        setOnItemLongClickListener((adapter, view, position) -> preview(getData().get(position)));
        setNewData(items);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    /** Shows the given groups (other rows are ignored), each open one followed by its files. */
    @Override
    public void setNewData(List<MultiItemEntity> items) {
        groups.clear();
        if (items != null) {
            for (MultiItemEntity item : items) {
                if (item instanceof SubItem) {
                    groups.add((SubItem) item);
                }
            }
        }
        showGroups();
    }

    private void showGroups() {
        List<MultiItemEntity> rows = new ArrayList<>();
        for (SubItem group : groups) {
            rows.add(group);
            if (group.isExpanded()) {
                rows.addAll(group.getSubItems());
            }
        }
        setList(rows);
    }

    private void onRowClick(MultiItemEntity row) {
        if (row instanceof SubItem) {
            ((SubItem) row).setExpanded(!((SubItem) row).isExpanded());
            showGroups();
            return;
        }
        FileInfo file = (FileInfo) row;
        boolean select = !selected.contains(file);
        if (select && singleSelect) {
            for (FileInfo other : new ArrayList<>(selected)) {
                setSelected(other, false);
            }
        }
        setSelected(file, select);
        notifyDataSetChanged();
    }

    private void setSelected(FileInfo file, boolean select) {
        if (select) {
            selected.add(file);
        } else {
            selected.remove(file);
        }
        if (selectListener != null) {
            selectListener.onItemSelect(file, select);
        }
    }

    private boolean preview(MultiItemEntity row) {
        if (!(row instanceof FileInfo)) {
            return false;
        }
        FileInfo file = (FileInfo) row;
        Intent intent;
        if (FileTypeUtils.getMimeType(new File(file.getFilePath())).startsWith("image/")) {
            intent = new Intent(getContext(), PhotoPreviewActivity.class).putExtra("IMG_PATH", file.getFilePath());
        } else {
            intent = new Intent(getContext(), FilePreviewActivity.class).putExtra("WEB_URL", file.getFilePath())
                    .putExtra("FILE_NAME", file.getFileName()).putExtra("FILE_PRODIVER", fileProvider);
        }
        getContext().startActivity(intent);
        return true;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof SubItem) {
            SubItem group = (SubItem) item;
            holder.setText(R.id.titleText, group.getTitle() + " (" + group.getSubItems().size() + ")");
            return;
        }
        FileInfo file = (FileInfo) item;
        holder.setText(R.id.titleText, file.getFileName());
        holder.setText(R.id.subtitleText, Formatter.formatShortFileSize(getContext(), file.getFileSize()));
        holder.<android.widget.CheckBox>getView(R.id.checkBox).setChecked(selected.contains(file));
    }
}
