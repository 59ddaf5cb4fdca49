/*
 * Runs the dancer's edit-profile screen. Form fields, payment controls and dialogs push each edit
 * or tap into EditProfileViewModel, and the fragment observes that view model's events to show
 * errors, dialogs, payment states and navigation. onCreate registers the permission, camera and
 * Stripe launchers before the fragment starts, and onViewCreated binds the sub-layouts, wires the
 * listeners and subscribes to the events. Every exit goes through selectProfileTab, which records
 * a tab index for the previous screen and then pops. A ProfileViewModel scoped to the navigation
 * graph triggers refetches of the user data.
 */
package com.elravia.elravia.presentation.dancer.profile.edit

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import presentation.base.PermissionsResultCallback
import presentation.base.ResultLaunchers
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.ContactBinding
import com.elravia.elravia.databinding.EditFormBinding
import com.elravia.elravia.databinding.FragmentEditProfileBinding
import app.viewbindings.PaymentInfoBinding
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dialogs.PasswordConfirmationDialog
import extensions.toVisibility
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import editprofile.CancellationFlowHandler
import editprofile.EditProfileClickHandler
import editprofile.EditProfileViewModel
import editprofile.FirstFieldErrorSetter
import editprofile.PasswordSubmitHandler
import editprofile.ReactivateSuccessAction
import editprofile.StripeCardUpdateSuccessHandler
import editprofile.SubscriptionViewUpdater
import editprofile.UserFormBinder
import app.deeplink.ToastHelper
import app.profile.ProfileViewModel
import app.glide.ImageStore
import app.glide.linkify
import kotlin.concurrent.thread

class EditProfileFragment :
    BaseFragment(R.layout.fragment_edit_profile),
    OfferListAdapter {

    /**
     * Holds the launchers and the callbacks they forward to. The launchers are assigned in
     * onCreate, and a callback is set just before each launch, so a result always goes to
     * whichever callback is current at that moment.
     */
    val permissionHandler: ResultLaunchers = ResultLaunchers()

    override val viewModel: EditProfileViewModel by viewModel()

    // Shared with the other screens of the profile navigation graph
    private val graphViewModel: ProfileViewModel by lazy {
        // Being lazy, the navigation controller is looked up only on first use in onViewCreated.
        // The owner is the profile_graph back stack entry, so the same instance survives while the
        // user moves within that graph.
        getViewModel<ProfileViewModel>(ownerProducer = {
            findNavController().getViewModelStoreOwner(R.id.profile_graph)
        })
    }

    internal val bindingView by viewBinding(FragmentEditProfileBinding::bind)

    private val paymentService: ToastHelper by inject()

    private val cacheManager: ImageStore by inject()

    /**
     * These three bindings all bind the same root view, so they reach layouts included in the
     * fragment's layout. They are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editFormView: EditFormBinding

    lateinit var paymentInfoView: PaymentInfoBinding

    private lateinit var contactView: ContactBinding

    /**
     * This dialog is created in onViewCreated and shown on showPasswordConfirmationEvent, and it
     * passes the typed password to onPasswordConfirmed. It is internal so the helper classes built
     * with this fragment can reach it.
     */
    internal var thirdBinding: AlertDialog? = null

    /**
     * This dialog hands its input to PasswordSubmitHandler and is shown only on
     * paymentPasswordEvent.
     */
    private var paymentPasswordDialog: AlertDialog? = null

    /**
     * The launcher is null until onCreate runs, and it is used only to confirm a setup intent once
     * errorEvent arrives.
     */
    private var paymentLauncher: PaymentLauncher? = null

    /**
     * The index is written into the previous entry's saved state before popping, so that screen
     * can read it on return. If there is no previous entry, nothing is stored but the pop still
     * runs. The back button, for example, passes 0.
     */
    private fun selectProfileTab(tabIndex: Int) {
        findNavController().apply {
            previousBackStackEntry?.savedStateHandle?.set("profile_tab_selected", tabIndex)
            popBackStack()
        }
    }

    /**
     * On API 29 (Q) and above only CAMERA is requested. Below that, WRITE_EXTERNAL_STORAGE is
     * requested as well, so a result needs two entries.
     */
    fun requestCameraPermissions() {
        val requiredPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(Manifest.permission.CAMERA)
            } else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        // Image picking starts only when every entry in the map is true, and a partial denial does
        // nothing.
        val resultHandler: (Map<String, Boolean>) -> Unit = { grants ->
            if (grants.values.all { it }) {
                permissionHandler.pickImage(requireContext()) { uri -> handleAvatarUri(uri) }
            }
        }
        // When all permissions are already held, a map of true values is built so that the same
        // handler runs as it would after a real request.
        if (requiredPermissions.all { permissionHandler.pickerDelegate.value.hasPermission(it) }) {
            // Everything is already granted, report it without asking again
            val grantedPermissions = LinkedHashMap<String, Boolean>()
            for (permission in requiredPermissions) {
                grantedPermissions[permission] = true
            }
            resultHandler(grantedPermissions)
        } else {
            // The callback is stored before launching so the result reaches this handler. If
            // onCreate has not assigned the launcher, the safe call skips the request silently.
            permissionHandler.permissionsCallback = PermissionsResultCallback(resultHandler)
            permissionHandler.permissionLauncher?.launch(requiredPermissions, null)
        }
    }

    /**
     * The copy into the cache runs on a new background thread, and onAvatarChanged is called from
     * that worker thread, not the main thread. requireContext throws if the fragment has detached
     * before the thread runs.
     */
    internal fun handleAvatarUri(avatarUri: Uri) {
        thread {
            viewModel.onAvatarChanged(cacheManager.copyToCache(requireContext(), avatarUri))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so it intercepts back only while the
        // fragment is started. It always returns to tab 0 instead of using the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    selectProfileTab(tabIndex = 0)
                }
            }
        )
        // registerForActivityResult must be called before the fragment reaches STARTED, which is
        // why all three registrations happen here. Each one forwards its result to the callback
        // stored in permissionHandler at that time.
        permissionHandler.permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                permissionHandler.permissionsCallback?.invoke(it)
            }
        permissionHandler.captureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                permissionHandler.activityResultCallback?.invoke(it)
            }
        permissionHandler.pictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) {
                permissionHandler.booleanCallback?.invoke(it)
            }
        // PaymentConfiguration must already be initialized, or getInstance throws. Every payment
        // outcome is sent to viewModel.onPaymentResult.
        paymentLauncher = PaymentLauncher.create(
            fragment = this,
            publishableKey = PaymentConfiguration.getInstance(requireContext()).publishableKey,
            callback = object : PaymentLauncher.PaymentResultCallback {
                override fun onPaymentResult(paymentResult: PaymentResult) {
                    viewModel.onPaymentResult(paymentResult)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on configuration changes, while the view model still holds the cached avatar;
        // otherwise passes the whole app cache directory.
        if (!requireActivity().isChangingConfigurations) {
            cacheManager.deleteTree(requireContext().cacheDir)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Making menu group 0 non-checkable stops the fake bottom nav from highlighting any item
        // on this screen.
        bindingView.editProfileFakeBottomNav.menu.setGroupCheckable(0, false, true)
        editFormView = EditFormBinding.bind(bindingView.root)

        paymentInfoView = PaymentInfoBinding.bind(bindingView.root)

        contactView = ContactBinding.bind(bindingView.root)

        thirdBinding = PasswordConfirmationDialog.create(requireContext()) { password ->
            viewModel.onPasswordConfirmed(password)
        }

        paymentPasswordDialog = PasswordConfirmationDialog.create(requireContext(), PasswordSubmitHandler(this))

        // This makes the listed email text in the contact description clickable, and a tap is
        // routed to onContactEmailClicked.
        contactView.tvPaymentInfoContactDescription.linkify(arrayOf(
            "contact@company.example" to View.OnClickListener { viewModel.onContactEmailClicked() }
        ))

        with(bindingView) {
            llEditProfile.setOnClickListener { selectProfileTab(tabIndex = 0) }
            // The item's id is used as the destination id. The returned Boolean tells the view
            // whether to show the item as selected.
            editProfileFakeBottomNav.setOnItemSelectedListener { item ->
                NavigationUI.onNavDestinationSelected(item, findNavController())
            }
            tvEditProfileCancelConfirmationMsg.setOnClickListener(EditProfileClickHandler(this@EditProfileFragment, 3))
        }

        with(editFormView) {
            btnEditProfileSubmit.setOnClickListener { viewModel.onSubmitClicked() }
            // Each text change clears that field's error first, so an old error disappears while
            // typing. Only the changed field is passed to applyFormUpdate.
            etEditProfileUsername.doAfterTextChanged {
                tilEditProfileUsername.error = null
                viewModel.applyFormUpdate(username = it.toString())
            }
            etEditProfileEmail.doAfterTextChanged {
                tilEditProfileEmail.error = null
                viewModel.applyFormUpdate(email = it.toString())
            }
            etEditProfilePassword.doAfterTextChanged {
                tilEditProfilePassword.error = null
                viewModel.applyFormUpdate(newPassword = it.toString())
            }
            // The end icon shows only while the password field has focus, and the focus state is
            // also reported to the view model.
            etEditProfilePassword.setOnFocusChangeListener { _, hasFocus ->
                tilEditProfilePassword.isEndIconVisible = hasFocus
                viewModel.onPasswordFocusChanged(hasFocus)
            }
            cbEditProfileReceiveEmails.setOnCheckedChangeListener { _, isChecked ->
                viewModel.applyFormUpdate(subscribed = isChecked)
            }
            ivEditProfileAvatarAction.setOnClickListener(EditProfileClickHandler(this@EditProfileFragment, 5))
        }

        with(paymentInfoView) {
            tvPaymentInfoEditPaymentMethod.setOnClickListener { setPaymentInfoVisibility(visible = true) }
            tvPaymentInfoSavePaymentMethod.setOnClickListener {
                // When the card widget yields null params, nothing is sent to the view model.
                ciwPaymentInfoStripeCard.paymentMethodCreateParams?.let { viewModel.onSavePaymentMethod(it) }
            }
            tvPaymentInfoCancelMembership.setOnClickListener { viewModel.onCancelMembershipClicked() }
            tvPaymentInfoReactivateMembership.setOnClickListener(EditProfileClickHandler(this@EditProfileFragment, 2))
        }

        with(viewModel) {
            observe(logoutEvent) { requestCameraPermissions() }
            // Null emissions are ignored, and non-null values fill the form through
            // UserFormBinder.
            observe(userData) { user -> user?.let(UserFormBinder(this@EditProfileFragment)) }
            observe(subscriptionData) { subscription -> subscription?.let(SubscriptionViewUpdater(this@EditProfileFragment)) }
            // The submit button is enabled only while the view model reports unsaved changes.
            observe(hasChanges) { enabled ->
                editFormView.btnEditProfileSubmit.isEnabled = enabled
            }
            observe(nameEvent, FirstFieldErrorSetter(this@EditProfileFragment))
            observe(emailEvent) { error -> editFormView.tilEditProfileEmail.error = error }
            observe(bioEvent) { error -> editFormView.tilEditProfilePassword.error = error }
            // Shares the password field's error with bioEvent; whichever emits last
            // is shown.
            observe(passwordConfirmationErrorLiveData) { error ->
                editFormView.tilEditProfilePassword.error = error
            }
            // The profile is reloaded through mainViewModel before leaving, so the previous screen
            // gets fresh data.
            observe(saveEvent) {
                mainViewModel.reloadProfile()
                selectProfileTab(tabIndex = 0)
            }
            observe(onImageSavedLiveData) { uri: Uri -> editFormView.ivEditProfileAvatar.setImageURI(uri) }
            observe(goToHomeLiveData) { selectProfileTab(tabIndex = 0) }
            // The reactivation banner is hidden before the success action runs.
            observe(reactivatedEvent) {
                bindingView.llEditProfileReactiveBanner.visibility = View.GONE
                ReactivateSuccessAction(this@EditProfileFragment)(Unit)
            }
            observe(cancellationConfirmedLiveData) {
                bindingView.tvEditProfileCancelConfirmationMsg.visibility = View.VISIBLE
            }
            // The card editor is collapsed first, and then the update result is handed to
            // StripeCardUpdateSuccessHandler.
            observe(visibilityEvent) { updated ->
                setPaymentInfoVisibility(visible = false)
                StripeCardUpdateSuccessHandler(this@EditProfileFragment)(updated)
            }
            observe(paymentPasswordEvent) { paymentPasswordDialog?.show() }
            observe(showCancellationEvent, CancellationFlowHandler(this@EditProfileFragment))
            observe(showPasswordConfirmationEvent) { thirdBinding?.show() }
            // errorEvent carries the Stripe client secret; the card entered on save is confirmed with it.
            observe(errorEvent) { clientSecret ->
                pendingPaymentParams?.let { paymentLauncher?.confirm(ConfirmSetupIntentParams.create(it, clientSecret)) }
            }
        }

        // Both a new profile overview and a refresh event make this screen refetch the user data.
        with(graphViewModel) {
            observe(profileOverview) { viewModel.fetchUserData() }
            observe(refreshEvent) { viewModel.fetchUserData() }
        }
    }

    // Switches the payment section between showing the saved method and editing it
    internal fun setPaymentInfoVisibility(visible: Boolean) {
        // The edit link is always shown opposite to the card widget and the save link. For
        // example, visible = true shows the widget and the save link and hides the edit link.
        with(paymentInfoView) {
            ciwPaymentInfoStripeCard.visibility = visible.toVisibility()
            tvPaymentInfoEditPaymentMethod.visibility = (!visible).toVisibility()
            tvPaymentInfoSavePaymentMethod.visibility = visible.toVisibility()
        }
    }
}
