/*
 * Shows a bottom dialog for field clock-in with an address, a remark box, an optional photo and a
 * submit button whose label ticks with the current time. Callers use bindData: it reads the photo,
 * remark and watermark flags from ClockGroupData, shows the dialog on the top activity, forces the
 * transaction to run, and then fills the views. On submit, the remark and photo are checked
 * against those flags, and the text and picture go to onResultCallback before the dialog closes.
 * The remark and selectedPicture fields outlive a single showing, so both are restored next time
 * unless clearRemark resets them.
 */
package com.soldalin.home.attendance.view.widget

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.WatermarkCameraHelper
import app.databinding.SearchFormBinding
import app.res3.ToastHelper
import app.util4.PermissionHelper
import app.android.util.DensityUtils
import attendance.MyAttendancePresenter
import resources.ColorRes2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.vew.fragment.BaseDialogFragment
import com.soldalin.home.attendance.model.data.ClockGroupData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.core.widget.doAfterTextChanged

class ClockInDialogFragment : BaseDialogFragment<MyAttendancePresenter>() {
    override fun getViewModelClass(): Class<MyAttendancePresenter> = MyAttendancePresenter::class.java

    private var _binding: SearchFormBinding? = null
    private val binding: SearchFormBinding get() = _binding!!

    /**
     * Read when the dialog sizes itself, so bindData sets requirePhoto before calling show: true
     * gives 430dp, false 340dp.
     */
    override val height: Int get() = DensityUtils.dpToPx(if (requirePhoto) 430 else 340)

    override val width: Int get() = ScreenUtils.getScreenWidth()

    override val gravity: Int get() = Gravity.BOTTOM

    private var remark: String? = null
    var requirePhoto: Boolean = false
    var requireRemark: Boolean = false
    var useWatermarkCamera: Boolean = false
    /**
     * Receives the entered remark and the chosen picture, which is null when no photo was taken.
     */
    var onResultCallback: ((String, AdjunctUploadFileBean?) -> Unit)? = null
    var photoPicker: WatermarkCameraHelper? = null

    private var selectedPicture: AdjunctUploadFileBean? = null

    private fun initViews() {
    }

    private fun bindListeners() {
        binding.firstImage.setOnClickListener {
            dismiss()
        }
        binding.roundImage.setOnClickListener {
            // With a picture already chosen, tapping opens it in the gallery viewer at index 0
            // instead of the camera.
            selectedPicture?.let {
                PermissionHelper.openImageGallery(requireActivity(), arrayListOf(it.filePath), 0)
            } ?: run {
                // The screen's camera helper takes the photo; the watermark is kept only when the group asks for it.
                photoPicker?.startCamera(enabled = useWatermarkCamera) { uri ->
                    uri?.let { showPhoto(AdjunctUploadFileBean(fileName = it.lastPathSegment.orEmpty()).apply { filePath = it.toString() }) }
                }
            }
        }
        binding.secondImage.setOnClickListener {
            // Dropping the selection hides the remove icon and brings back the camera placeholder.
            selectedPicture = null
            binding.secondImage.visibility = View.GONE
            binding.roundImage.setImageResource(ColorRes2.ic_photo)
        }
        binding.roundButton.setOnClickListener {
            val input = binding.editText.text.toString()
            // The remark is checked before the photo, so when both are missing only the remark
            // message appears.
            if (requireRemark && input.isEmpty()) {
                ToastHelper.show("请填写备注")
                return@setOnClickListener
            }
            if (requirePhoto && selectedPicture == null) {
                ToastHelper.show("请拍照")
                return@setOnClickListener
            }
            onResultCallback?.invoke(input, selectedPicture)
            dismiss()
        }
        // Remember the typed remark so it is restored when the dialog is shown again
        binding.editText.doAfterTextChanged { remark = it?.toString() }
    }

    fun clearRemark() {
        // The photo is cleared by clicking the remove icon. If no binding exists, only the remark
        // is reset and selectedPicture keeps its value.
        remark = ""
        _binding?.secondImage?.performClick()
    }

    fun showPhoto(file: AdjunctUploadFileBean?) {
        selectedPicture = file
        // selectedPicture is stored even when null, but a null file leaves the views as they are.
        if (file == null) return
        _binding?.secondImage?.visibility = View.VISIBLE
        _binding?.roundImage?.setImageURI(Uri.parse(file.filePath))
    }

    private fun startTimer() {
        // The flow never ends on its own, so collection stops only when the lifecycle scope is
        // cancelled.
        lifecycleScope.launch {
            createTimerFlow().collect {
                // The emitted counter is ignored; each tick formats the current time as hours,
                // minutes and seconds for the button label.
                val format = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm:ss"))
                binding.roundButton.text = "外勤打卡 $format"
            }
        }
    }

    // Emits an increasing tick once per second
    private fun createTimerFlow(): Flow<Int> = flow {
        var i = 0
        while (true) {
            emit(i++)
            delay(1000)
        }
    }

    fun setAddress(address: String) {
        // Needs the binding, so it works only after onCreateView.
        binding.firstText.text = address
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        bindListeners()
        startTimer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun bindData(address: String, data: ClockGroupData?) {
        requirePhoto = data?.outerPicture ?: false
        requireRemark = data?.outerRemark ?: false
        useWatermarkCamera = data?.useWaterMarkCamera ?: false

        // The cast throws if the top activity is not an AppCompatActivity.
        val manager = (ActivityUtils.getTopActivity() as AppCompatActivity).supportFragmentManager
        show(manager, "out")
        // Runs the transaction now, so the views below exist.
        manager.executePendingTransactions()

        setAddress(address)
        // Restores the remark saved by the text listener; a null remark leaves the box empty.
        binding.editText.setText(remark)
        if (requirePhoto) {
            // The remove icon is shown only when a picture is already selected.
            binding.secondImage.visibility = if (selectedPicture == null) View.GONE else View.VISIBLE
            if (selectedPicture?.filePath.isNullOrEmpty()) {
                binding.roundImage.setImageResource(ColorRes2.ic_photo)
            } else {
                binding.roundImage.setImageURI(Uri.parse(selectedPicture!!.filePath))
            }
        } else {
            // Without a photo requirement, both the photo slot and its remove icon are hidden.
            binding.roundImage.visibility = View.GONE
            binding.secondImage.visibility = View.GONE
        }
    }

}
