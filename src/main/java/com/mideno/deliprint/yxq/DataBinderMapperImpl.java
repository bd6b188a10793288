/*
 * Maps Android layout resource ids and view tag strings to binding classes for 53 layouts, so the
 * data binding runtime can build a ViewDataBinding for an inflated view. A static SparseIntArray
 * turns each R.layout id into an internal index from 1 to 53. getDataBinder switches on that
 * index, checks that the root view's tag names the same layout, and constructs the matching
 * BindingImpl class. getLayoutId goes the other way, from a tag string back to an R.layout id,
 * using a HashMap built in a nested holder class, while convertBrIdToString reads a one-entry
 * table of variable names. Each table is filled in a static initializer and only read afterwards,
 * so a layout must appear consistently in the constants, both tables and the switch.
 */
package com.mideno.deliprint.yxq;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.databinding.ActivityAiImageDetailsBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityAiT2iChatBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityCameraBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityCloudDocumentsNewBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityDirverDownloadBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityDocumentImportBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityDocumentListBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityDocumentProcessingBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityDownloadDriveBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityFilePrintPreviewBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityFilePrintPreviewV2BindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityImageProcessingBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityLabelPaperBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityMaterialsListBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityPdfPreProcessingBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityPdfProcessingBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityScanFileDirBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityScanFilesBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityTattooPrintBindingImpl;
import com.mideno.deliprint.yxq.databinding.ActivityTattooPrintPrepareBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogConfirmMenuBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogConfirmMenuStyleTwoBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogConfirmMessageBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogConfirmMessageStyleTwoBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogMessageStyleOneBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogMessageStyleTwoBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogNewPrintProcessBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogOpenPermissionSettingBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogPaperTypeTipsBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogRequestClipboardBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogSavePdfBindingImpl;
import com.mideno.deliprint.yxq.databinding.DialogTopTipsDialogBindingImpl;
import com.mideno.deliprint.yxq.databinding.DocumentEmptyBindingImpl;
import com.mideno.deliprint.yxq.databinding.FooterScanFileDirBindingImpl;
import com.mideno.deliprint.yxq.databinding.FragmentMaterialsListBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatAiImageMessageBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatLeftBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatRightBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatSystemWarningMessageBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemAiChatTextMessageBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemDocumentListBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemDriverListBindingImpl;
import com.mideno.deliprint.yxq.databinding.ItemDriverListHeaderBindingImpl;
import com.mideno.deliprint.yxq.databinding.LayoutHomeGuideViewBindingImpl;
import com.mideno.deliprint.yxq.databinding.LayoutLabelEditorGuideViewBindingImpl;
import com.mideno.deliprint.yxq.databinding.LayoutPaperGuideViewBindingImpl;
import com.mideno.deliprint.yxq.databinding.PopUserTemplateOperationMenuBindingImpl;
import com.mideno.deliprint.yxq.databinding.ViewPrintToolsV2BindingImpl;
import com.mideno.deliprint.yxq.databinding.WeightDefaultTitlebarBindingImpl;
import com.mideno.deliprint.yxq.databinding.WeightDeviceIconBindingImpl;
import com.mideno.deliprint.yxq.databinding.WidgetYxqTitlebarBindingImpl;
import com.mideno.deliprint.yxq.databinding.X2ProtocolSelectDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static, so any number of instances share the same
 * lookups and need no setup beyond class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 53 with no gaps, starting at 1 because SparseIntArray.get
   * returns 0 for a missing key; index 0 therefore means the layout id is not one this mapper
   * knows.
   */
  private static final int LAYOUT_ACTIVITYAIIMAGEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYAIT2ICHAT = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYCLOUDDOCUMENTSNEW = 4;

  private static final int LAYOUT_ACTIVITYDIRVERDOWNLOAD = 5;

  private static final int LAYOUT_ACTIVITYDOCUMENTIMPORT = 6;

  private static final int LAYOUT_ACTIVITYDOCUMENTLIST = 7;

  private static final int LAYOUT_ACTIVITYDOCUMENTPROCESSING = 8;

  private static final int LAYOUT_ACTIVITYDOWNLOADDRIVE = 9;

  private static final int LAYOUT_ACTIVITYFILEPRINTPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYFILEPRINTPREVIEWV2 = 11;

  private static final int LAYOUT_ACTIVITYIMAGEPROCESSING = 12;

  private static final int LAYOUT_ACTIVITYLABELPAPER = 13;

  private static final int LAYOUT_ACTIVITYMATERIALSLIST = 14;

  private static final int LAYOUT_ACTIVITYPDFPREPROCESSING = 15;

  private static final int LAYOUT_ACTIVITYPDFPROCESSING = 16;

  private static final int LAYOUT_ACTIVITYSCANFILEDIR = 17;

  private static final int LAYOUT_ACTIVITYSCANFILES = 18;

  private static final int LAYOUT_ACTIVITYTATTOOPRINT = 19;

  private static final int LAYOUT_ACTIVITYTATTOOPRINTPREPARE = 20;

  /**
   * Indexes 21 to 32 cover the dialog layouts; constants follow the alphabetical order of the
   * layout names, but only uniqueness and positivity matter, since the switch matches values
   * rather than positions.
   */
  private static final int LAYOUT_DIALOGCONFIRMMENU = 21;

  private static final int LAYOUT_DIALOGCONFIRMMENUSTYLETWO = 22;

  private static final int LAYOUT_DIALOGCONFIRMMESSAGE = 23;

  private static final int LAYOUT_DIALOGCONFIRMMESSAGESTYLETWO = 24;

  private static final int LAYOUT_DIALOGMESSAGESTYLEONE = 25;

  private static final int LAYOUT_DIALOGMESSAGESTYLETWO = 26;

  private static final int LAYOUT_DIALOGNEWPRINTPROCESS = 27;

  private static final int LAYOUT_DIALOGOPENPERMISSIONSETTING = 28;

  private static final int LAYOUT_DIALOGPAPERTYPETIPS = 29;

  private static final int LAYOUT_DIALOGREQUESTCLIPBOARD = 30;

  private static final int LAYOUT_DIALOGSAVEPDF = 31;

  private static final int LAYOUT_DIALOGTOPTIPSDIALOG = 32;

  private static final int LAYOUT_DOCUMENTEMPTY = 33;

  private static final int LAYOUT_FOOTERSCANFILEDIR = 34;

  private static final int LAYOUT_FRAGMENTMATERIALSLIST = 35;

  private static final int LAYOUT_ITEMAICHAT = 36;

  private static final int LAYOUT_ITEMAICHATAIIMAGEMESSAGE = 37;

  private static final int LAYOUT_ITEMAICHATLEFT = 38;

  private static final int LAYOUT_ITEMAICHATRIGHT = 39;

  private static final int LAYOUT_ITEMAICHATSYSTEMWARNINGMESSAGE = 40;

  private static final int LAYOUT_ITEMAICHATTEXTMESSAGE = 41;

  private static final int LAYOUT_ITEMDOCUMENTLIST = 42;

  private static final int LAYOUT_ITEMDRIVERLIST = 43;

  private static final int LAYOUT_ITEMDRIVERLISTHEADER = 44;

  private static final int LAYOUT_LAYOUTHOMEGUIDEVIEW = 45;

  private static final int LAYOUT_LAYOUTLABELEDITORGUIDEVIEW = 46;

  private static final int LAYOUT_LAYOUTPAPERGUIDEVIEW = 47;

  private static final int LAYOUT_POPUSERTEMPLATEOPERATIONMENU = 48;

  private static final int LAYOUT_VIEWPRINTTOOLSV2 = 49;

  private static final int LAYOUT_WEIGHTDEFAULTTITLEBAR = 50;

  private static final int LAYOUT_WEIGHTDEVICEICON = 51;

  private static final int LAYOUT_WIDGETYXQTITLEBAR = 52;

  /**
   * 53 is the largest index and equals the number of layouts, which is also the initial capacity
   * given to both lookup tables below.
   */
  private static final int LAYOUT_X2PROTOCOLSELECTDIALOG = 53;

  /**
   * Keyed by the app's R.layout id and valued by the internal index; SparseIntArray keeps its int
   * keys sorted and finds them by binary search without boxing, and capacity 53 holds every entry
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it; a
    // layout left out of these puts makes getDataBinder return null for it even if the switch has
    // a case for its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_ai_image_details, LAYOUT_ACTIVITYAIIMAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_ai_t2i_chat, LAYOUT_ACTIVITYAIT2ICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_cloud_documents_new, LAYOUT_ACTIVITYCLOUDDOCUMENTSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_dirver_download, LAYOUT_ACTIVITYDIRVERDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_document_import, LAYOUT_ACTIVITYDOCUMENTIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_document_list, LAYOUT_ACTIVITYDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_document_processing, LAYOUT_ACTIVITYDOCUMENTPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_download_drive, LAYOUT_ACTIVITYDOWNLOADDRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_file_print_preview, LAYOUT_ACTIVITYFILEPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_file_print_preview_v2, LAYOUT_ACTIVITYFILEPRINTPREVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_image_processing, LAYOUT_ACTIVITYIMAGEPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_label_paper, LAYOUT_ACTIVITYLABELPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_materials_list, LAYOUT_ACTIVITYMATERIALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_pdf_pre_processing, LAYOUT_ACTIVITYPDFPREPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_pdf_processing, LAYOUT_ACTIVITYPDFPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_scan_file_dir, LAYOUT_ACTIVITYSCANFILEDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_scan_files, LAYOUT_ACTIVITYSCANFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_tattoo_print, LAYOUT_ACTIVITYTATTOOPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.activity_tattoo_print_prepare, LAYOUT_ACTIVITYTATTOOPRINTPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_confirm_menu, LAYOUT_DIALOGCONFIRMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_confirm_menu_style_two, LAYOUT_DIALOGCONFIRMMENUSTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_confirm_message, LAYOUT_DIALOGCONFIRMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_confirm_message_style_two, LAYOUT_DIALOGCONFIRMMESSAGESTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_message_style_one, LAYOUT_DIALOGMESSAGESTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_message_style_two, LAYOUT_DIALOGMESSAGESTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_new_print_process, LAYOUT_DIALOGNEWPRINTPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_open_permission_setting, LAYOUT_DIALOGOPENPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_paper_type_tips, LAYOUT_DIALOGPAPERTYPETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_request_clipboard, LAYOUT_DIALOGREQUESTCLIPBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_save_pdf, LAYOUT_DIALOGSAVEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.dialog_top_tips_dialog, LAYOUT_DIALOGTOPTIPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.document_empty, LAYOUT_DOCUMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.footer_scan_file_dir, LAYOUT_FOOTERSCANFILEDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.fragment_materials_list, LAYOUT_FRAGMENTMATERIALSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat, LAYOUT_ITEMAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat_ai_image_message, LAYOUT_ITEMAICHATAIIMAGEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat_left, LAYOUT_ITEMAICHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat_right, LAYOUT_ITEMAICHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat_system_warning_message, LAYOUT_ITEMAICHATSYSTEMWARNINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_ai_chat_text_message, LAYOUT_ITEMAICHATTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_document_list, LAYOUT_ITEMDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_driver_list, LAYOUT_ITEMDRIVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.item_driver_list_header, LAYOUT_ITEMDRIVERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.layout_home_guide_view, LAYOUT_LAYOUTHOMEGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.layout_label_editor_guide_view, LAYOUT_LAYOUTLABELEDITORGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.layout_paper_guide_view, LAYOUT_LAYOUTPAPERGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.pop_user_template_operation_menu, LAYOUT_POPUSERTEMPLATEOPERATIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.view_print_tools_v2, LAYOUT_VIEWPRINTTOOLSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.weight_default_titlebar, LAYOUT_WEIGHTDEFAULTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.weight_device_icon, LAYOUT_WEIGHTDEVICEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.widget_yxq_titlebar, LAYOUT_WIDGETYXQTITLEBAR);
    // The last of 53 puts; adding a layout means adding a constant, a put here, a switch case, a
    // tag entry in InnerLayoutIdLookup and an import of its binding class, all with matching
    // names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mideno.deliprint.yxq.R.layout.x2_protocol_select_dialog, LAYOUT_X2PROTOCOLSELECTDIALOG);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first turned into an
   * internal index; an unknown id leads to null rather than an exception, while a known id
   * requires a tag equal to that layout's recorded string and throws otherwise.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.activity_camera yields 3, and any id never put into the table
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is the only non-positive result possible here, since every stored index lies between 1
    // and 53.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object; only a String equal to the expected text passes the
      // check in the selected case.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag throws an unchecked RuntimeException, which
      // is a different exception from the IllegalArgumentException thrown for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag with the one string for that layout,
      // construct its binding class from the component and view on a match, and throw otherwise;
      // every branch returns or throws, so no case falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIIMAGEDETAILS: {
          // Calling equals on the literal means a tag of any type, such as an Integer, simply
          // fails the match and reaches the throw below instead of causing a ClassCastException.
          if ("layout/activity_ai_image_details_0".equals(tag)) {
            return new ActivityAiImageDetailsBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the received value appears in the
          // exception message for diagnosis.
          throw new IllegalArgumentException("The tag for activity_ai_image_details is invalid. Received: " + tag);
        }
        // Every call constructs a new binding object and nothing is cached here, so two calls for
        // the same view produce two distinct bindings.
        case  LAYOUT_ACTIVITYAIT2ICHAT: {
          if ("layout/activity_ai_t2i_chat_0".equals(tag)) {
            return new ActivityAiT2iChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_t2i_chat is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.activity_camera maps to 3 and lands here; a tag of
        // "layout/activity_camera_0" returns a new ActivityCameraBindingImpl, while a tag naming
        // another layout, such as "layout/activity_scan_files_0", throws.
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDDOCUMENTSNEW: {
          if ("layout/activity_cloud_documents_new_0".equals(tag)) {
            return new ActivityCloudDocumentsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_documents_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRVERDOWNLOAD: {
          if ("layout/activity_dirver_download_0".equals(tag)) {
            return new ActivityDirverDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dirver_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTIMPORT: {
          if ("layout/activity_document_import_0".equals(tag)) {
            return new ActivityDocumentImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_import is invalid. Received: " + tag);
        }
        // activity_document_list at 7 and item_document_list at 42 are separate layouts; which
        // binding is built depends only on the layout id and the tag, never on the class of the
        // view passed in.
        case  LAYOUT_ACTIVITYDOCUMENTLIST: {
          if ("layout/activity_document_list_0".equals(tag)) {
            return new ActivityDocumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTPROCESSING: {
          if ("layout/activity_document_processing_0".equals(tag)) {
            return new ActivityDocumentProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADDRIVE: {
          if ("layout/activity_download_drive_0".equals(tag)) {
            return new ActivityDownloadDriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_drive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEPRINTPREVIEW: {
          if ("layout/activity_file_print_preview_0".equals(tag)) {
            return new ActivityFilePrintPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_print_preview is invalid. Received: " + tag);
        }
        // activity_file_print_preview and its v2 variant have separate indexes, tags and binding
        // classes; the exact equals match, not a prefix test, keeps one tag from being accepted
        // for the other.
        case  LAYOUT_ACTIVITYFILEPRINTPREVIEWV2: {
          if ("layout/activity_file_print_preview_v2_0".equals(tag)) {
            return new ActivityFilePrintPreviewV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_print_preview_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPROCESSING: {
          if ("layout/activity_image_processing_0".equals(tag)) {
            return new ActivityImageProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_processing is invalid. Received: " + tag);
        }
        // The component argument is handed to every constructor unchanged; this method neither
        // reads it nor checks it for null.
        case  LAYOUT_ACTIVITYLABELPAPER: {
          if ("layout/activity_label_paper_0".equals(tag)) {
            return new ActivityLabelPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATERIALSLIST: {
          if ("layout/activity_materials_list_0".equals(tag)) {
            return new ActivityMaterialsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_materials_list is invalid. Received: " + tag);
        }
        // activity_pdf_pre_processing at 15 and activity_pdf_processing at 16 are distinct
        // layouts, each accepting only its own tag string.
        case  LAYOUT_ACTIVITYPDFPREPROCESSING: {
          if ("layout/activity_pdf_pre_processing_0".equals(tag)) {
            return new ActivityPdfPreProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_pre_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPROCESSING: {
          if ("layout/activity_pdf_processing_0".equals(tag)) {
            return new ActivityPdfProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_processing is invalid. Received: " + tag);
        }
        // activity_scan_file_dir at 17 and footer_scan_file_dir at 34 are matched independently; a
        // view whose tag names the other layout is rejected by whichever case the layout id
        // selects.
        case  LAYOUT_ACTIVITYSCANFILEDIR: {
          if ("layout/activity_scan_file_dir_0".equals(tag)) {
            return new ActivityScanFileDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_file_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANFILES: {
          if ("layout/activity_scan_files_0".equals(tag)) {
            return new ActivityScanFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_files is invalid. Received: " + tag);
        }
        // activity_tattoo_print at 19 and activity_tattoo_print_prepare at 20 need their own tags,
        // so a view inflated from one cannot be bound as the other.
        case  LAYOUT_ACTIVITYTATTOOPRINT: {
          if ("layout/activity_tattoo_print_0".equals(tag)) {
            return new ActivityTattooPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tattoo_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTATTOOPRINTPREPARE: {
          if ("layout/activity_tattoo_print_prepare_0".equals(tag)) {
            return new ActivityTattooPrintPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tattoo_print_prepare is invalid. Received: " + tag);
        }
        // Indexes 21 to 32 are the dialog layouts; each still requires its exact tag, so the
        // confirm menu and its style-two variant cannot share a view.
        case  LAYOUT_DIALOGCONFIRMMENU: {
          if ("layout/dialog_confirm_menu_0".equals(tag)) {
            return new DialogConfirmMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMMENUSTYLETWO: {
          if ("layout/dialog_confirm_menu_style_two_0".equals(tag)) {
            return new DialogConfirmMenuStyleTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_menu_style_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMMESSAGE: {
          if ("layout/dialog_confirm_message_0".equals(tag)) {
            return new DialogConfirmMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMMESSAGESTYLETWO: {
          if ("layout/dialog_confirm_message_style_two_0".equals(tag)) {
            return new DialogConfirmMessageStyleTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_message_style_two is invalid. Received: " + tag);
        }
        // dialog_message_style_one and style_two, at 25 and 26, are separate from the
        // confirm_message pair at 23 and 24: four tags, four binding classes.
        case  LAYOUT_DIALOGMESSAGESTYLEONE: {
          if ("layout/dialog_message_style_one_0".equals(tag)) {
            return new DialogMessageStyleOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_style_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGESTYLETWO: {
          if ("layout/dialog_message_style_two_0".equals(tag)) {
            return new DialogMessageStyleTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_style_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWPRINTPROCESS: {
          if ("layout/dialog_new_print_process_0".equals(tag)) {
            return new DialogNewPrintProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_print_process is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENPERMISSIONSETTING: {
          if ("layout/dialog_open_permission_setting_0".equals(tag)) {
            return new DialogOpenPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAPERTYPETIPS: {
          if ("layout/dialog_paper_type_tips_0".equals(tag)) {
            return new DialogPaperTypeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_paper_type_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTCLIPBOARD: {
          if ("layout/dialog_request_clipboard_0".equals(tag)) {
            return new DialogRequestClipboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_clipboard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEPDF: {
          if ("layout/dialog_save_pdf_0".equals(tag)) {
            return new DialogSavePdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPTIPSDIALOG: {
          if ("layout/dialog_top_tips_dialog_0".equals(tag)) {
            return new DialogTopTipsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_top_tips_dialog is invalid. Received: " + tag);
        }
        // document_empty at 33 is the first index after the dialog range and follows the same tag
        // rule as every other case.
        case  LAYOUT_DOCUMENTEMPTY: {
          if ("layout/document_empty_0".equals(tag)) {
            return new DocumentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERSCANFILEDIR: {
          if ("layout/footer_scan_file_dir_0".equals(tag)) {
            return new FooterScanFileDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_scan_file_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATERIALSLIST: {
          if ("layout/fragment_materials_list_0".equals(tag)) {
            return new FragmentMaterialsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_materials_list is invalid. Received: " + tag);
        }
        // Indexes 36 to 41 are the chat item layouts; item_ai_chat at 36 is its own layout, and
        // the exact match keeps its tag from being confused with its longer-named siblings.
        case  LAYOUT_ITEMAICHAT: {
          if ("layout/item_ai_chat_0".equals(tag)) {
            return new ItemAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAICHATAIIMAGEMESSAGE: {
          if ("layout/item_ai_chat_ai_image_message_0".equals(tag)) {
            return new ItemAiChatAiImageMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat_ai_image_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAICHATLEFT: {
          if ("layout/item_ai_chat_left_0".equals(tag)) {
            return new ItemAiChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAICHATRIGHT: {
          if ("layout/item_ai_chat_right_0".equals(tag)) {
            return new ItemAiChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAICHATSYSTEMWARNINGMESSAGE: {
          if ("layout/item_ai_chat_system_warning_message_0".equals(tag)) {
            return new ItemAiChatSystemWarningMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat_system_warning_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAICHATTEXTMESSAGE: {
          if ("layout/item_ai_chat_text_message_0".equals(tag)) {
            return new ItemAiChatTextMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_chat_text_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTLIST: {
          if ("layout/item_document_list_0".equals(tag)) {
            return new ItemDocumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_list is invalid. Received: " + tag);
        }
        // item_driver_list and item_driver_list_header, at 43 and 44, each need their own tag, so
        // a header view passed with the list id throws.
        case  LAYOUT_ITEMDRIVERLIST: {
          if ("layout/item_driver_list_0".equals(tag)) {
            return new ItemDriverListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERLISTHEADER: {
          if ("layout/item_driver_list_header_0".equals(tag)) {
            return new ItemDriverListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_list_header is invalid. Received: " + tag);
        }
        // Indexes 45 to 47 are the three guide view layouts, each bound only when its own tag is
        // present.
        case  LAYOUT_LAYOUTHOMEGUIDEVIEW: {
          if ("layout/layout_home_guide_view_0".equals(tag)) {
            return new LayoutHomeGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLABELEDITORGUIDEVIEW: {
          if ("layout/layout_label_editor_guide_view_0".equals(tag)) {
            return new LayoutLabelEditorGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_label_editor_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAPERGUIDEVIEW: {
          if ("layout/layout_paper_guide_view_0".equals(tag)) {
            return new LayoutPaperGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_paper_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUSERTEMPLATEOPERATIONMENU: {
          if ("layout/pop_user_template_operation_menu_0".equals(tag)) {
            return new PopUserTemplateOperationMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_user_template_operation_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRINTTOOLSV2: {
          if ("layout/view_print_tools_v2_0".equals(tag)) {
            return new ViewPrintToolsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_print_tools_v2 is invalid. Received: " + tag);
        }
        // Indexes 50 and 51 share a name prefix but are separate layouts with separate tags and
        // classes.
        case  LAYOUT_WEIGHTDEFAULTTITLEBAR: {
          if ("layout/weight_default_titlebar_0".equals(tag)) {
            return new WeightDefaultTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_default_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_WEIGHTDEVICEICON: {
          if ("layout/weight_device_icon_0".equals(tag)) {
            return new WeightDeviceIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weight_device_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETYXQTITLEBAR: {
          if ("layout/widget_yxq_titlebar_0".equals(tag)) {
            return new WidgetYxqTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_yxq_titlebar is invalid. Received: " + tag);
        }
        // Last case, index 53; an index with no case would leave the switch and reach the null
        // return, but every index put into the table has a case here.
        case  LAYOUT_X2PROTOCOLSELECTDIALOG: {
          if ("layout/x2_protocol_select_dialog_0".equals(tag)) {
            return new X2ProtocolSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x2_protocol_select_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, since every known id has already
    // returned or thrown above; null signals that this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for an inflation that yields several root views. After guarding a null or empty array
   * it checks only the first view's tag, and for every layout id, known or not, it returns null,
   * so none of the 53 layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, with zero for an unknown id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known id with an untagged first view throws here; with a tag present, control leaves
        // the if and reaches the null return.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. Returns 0 for null or for any tag
   * not in the table; for example "layout/dialog_save_pdf_0" gives R.layout.dialog_save_pdf, while
   * "layout/dialog_save_pdf" without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives 0 without touching InnerLayoutIdLookup, so a null tag never triggers
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static initializer, so the 53-entry map
    // is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns a boxed Integer that is null for a miss; testing for null before unboxing makes
    // a missing tag yield 0 instead of throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. The table holds only id 0, so 0 gives "_all" and
   * any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and the value is passed back unchanged, so
    // callers receive null for every id except 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns exactly one dependency, a fresh instance of the data binding library's base adapters
   * mapper created on every call; the list capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table; its static block runs on the first read of sKeys,
   * which in this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key registered, named "_all"; no other variable names exist in this
      // mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact string one case compares
   * against, each value the R.layout id whose index selects that case, so for a tag found here
   * getDataBinder with the returned id reaches the case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings including the layout/ prefix and the _0 suffix; a tag differing in
     * any character misses and getLayoutId returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Example: "layout/activity_ai_image_details_0" maps to R.layout.activity_ai_image_details,
      // which INTERNAL_LAYOUT_ID_LOOKUP turns into index 1, the first case of the switch.
      sKeys.put("layout/activity_ai_image_details_0", com.mideno.deliprint.yxq.R.layout.activity_ai_image_details);
      sKeys.put("layout/activity_ai_t2i_chat_0", com.mideno.deliprint.yxq.R.layout.activity_ai_t2i_chat);
      sKeys.put("layout/activity_camera_0", com.mideno.deliprint.yxq.R.layout.activity_camera);
      sKeys.put("layout/activity_cloud_documents_new_0", com.mideno.deliprint.yxq.R.layout.activity_cloud_documents_new);
      sKeys.put("layout/activity_dirver_download_0", com.mideno.deliprint.yxq.R.layout.activity_dirver_download);
      sKeys.put("layout/activity_document_import_0", com.mideno.deliprint.yxq.R.layout.activity_document_import);
      sKeys.put("layout/activity_document_list_0", com.mideno.deliprint.yxq.R.layout.activity_document_list);
      sKeys.put("layout/activity_document_processing_0", com.mideno.deliprint.yxq.R.layout.activity_document_processing);
      sKeys.put("layout/activity_download_drive_0", com.mideno.deliprint.yxq.R.layout.activity_download_drive);
      sKeys.put("layout/activity_file_print_preview_0", com.mideno.deliprint.yxq.R.layout.activity_file_print_preview);
      sKeys.put("layout/activity_file_print_preview_v2_0", com.mideno.deliprint.yxq.R.layout.activity_file_print_preview_v2);
      sKeys.put("layout/activity_image_processing_0", com.mideno.deliprint.yxq.R.layout.activity_image_processing);
      sKeys.put("layout/activity_label_paper_0", com.mideno.deliprint.yxq.R.layout.activity_label_paper);
      sKeys.put("layout/activity_materials_list_0", com.mideno.deliprint.yxq.R.layout.activity_materials_list);
      sKeys.put("layout/activity_pdf_pre_processing_0", com.mideno.deliprint.yxq.R.layout.activity_pdf_pre_processing);
      sKeys.put("layout/activity_pdf_processing_0", com.mideno.deliprint.yxq.R.layout.activity_pdf_processing);
      sKeys.put("layout/activity_scan_file_dir_0", com.mideno.deliprint.yxq.R.layout.activity_scan_file_dir);
      sKeys.put("layout/activity_scan_files_0", com.mideno.deliprint.yxq.R.layout.activity_scan_files);
      sKeys.put("layout/activity_tattoo_print_0", com.mideno.deliprint.yxq.R.layout.activity_tattoo_print);
      sKeys.put("layout/activity_tattoo_print_prepare_0", com.mideno.deliprint.yxq.R.layout.activity_tattoo_print_prepare);
      sKeys.put("layout/dialog_confirm_menu_0", com.mideno.deliprint.yxq.R.layout.dialog_confirm_menu);
      sKeys.put("layout/dialog_confirm_menu_style_two_0", com.mideno.deliprint.yxq.R.layout.dialog_confirm_menu_style_two);
      sKeys.put("layout/dialog_confirm_message_0", com.mideno.deliprint.yxq.R.layout.dialog_confirm_message);
      sKeys.put("layout/dialog_confirm_message_style_two_0", com.mideno.deliprint.yxq.R.layout.dialog_confirm_message_style_two);
      sKeys.put("layout/dialog_message_style_one_0", com.mideno.deliprint.yxq.R.layout.dialog_message_style_one);
      sKeys.put("layout/dialog_message_style_two_0", com.mideno.deliprint.yxq.R.layout.dialog_message_style_two);
      sKeys.put("layout/dialog_new_print_process_0", com.mideno.deliprint.yxq.R.layout.dialog_new_print_process);
      sKeys.put("layout/dialog_open_permission_setting_0", com.mideno.deliprint.yxq.R.layout.dialog_open_permission_setting);
      sKeys.put("layout/dialog_paper_type_tips_0", com.mideno.deliprint.yxq.R.layout.dialog_paper_type_tips);
      sKeys.put("layout/dialog_request_clipboard_0", com.mideno.deliprint.yxq.R.layout.dialog_request_clipboard);
      sKeys.put("layout/dialog_save_pdf_0", com.mideno.deliprint.yxq.R.layout.dialog_save_pdf);
      sKeys.put("layout/dialog_top_tips_dialog_0", com.mideno.deliprint.yxq.R.layout.dialog_top_tips_dialog);
      // Entries continue in the same alphabetical order as the constants, though order has no
      // effect on lookups in a HashMap.
      sKeys.put("layout/document_empty_0", com.mideno.deliprint.yxq.R.layout.document_empty);
      sKeys.put("layout/footer_scan_file_dir_0", com.mideno.deliprint.yxq.R.layout.footer_scan_file_dir);
      sKeys.put("layout/fragment_materials_list_0", com.mideno.deliprint.yxq.R.layout.fragment_materials_list);
      sKeys.put("layout/item_ai_chat_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat);
      sKeys.put("layout/item_ai_chat_ai_image_message_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat_ai_image_message);
      sKeys.put("layout/item_ai_chat_left_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat_left);
      sKeys.put("layout/item_ai_chat_right_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat_right);
      sKeys.put("layout/item_ai_chat_system_warning_message_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat_system_warning_message);
      sKeys.put("layout/item_ai_chat_text_message_0", com.mideno.deliprint.yxq.R.layout.item_ai_chat_text_message);
      sKeys.put("layout/item_document_list_0", com.mideno.deliprint.yxq.R.layout.item_document_list);
      sKeys.put("layout/item_driver_list_0", com.mideno.deliprint.yxq.R.layout.item_driver_list);
      sKeys.put("layout/item_driver_list_header_0", com.mideno.deliprint.yxq.R.layout.item_driver_list_header);
      sKeys.put("layout/layout_home_guide_view_0", com.mideno.deliprint.yxq.R.layout.layout_home_guide_view);
      sKeys.put("layout/layout_label_editor_guide_view_0", com.mideno.deliprint.yxq.R.layout.layout_label_editor_guide_view);
      sKeys.put("layout/layout_paper_guide_view_0", com.mideno.deliprint.yxq.R.layout.layout_paper_guide_view);
      sKeys.put("layout/pop_user_template_operation_menu_0", com.mideno.deliprint.yxq.R.layout.pop_user_template_operation_menu);
      sKeys.put("layout/view_print_tools_v2_0", com.mideno.deliprint.yxq.R.layout.view_print_tools_v2);
      sKeys.put("layout/weight_default_titlebar_0", com.mideno.deliprint.yxq.R.layout.weight_default_titlebar);
      sKeys.put("layout/weight_device_icon_0", com.mideno.deliprint.yxq.R.layout.weight_device_icon);
      sKeys.put("layout/widget_yxq_titlebar_0", com.mideno.deliprint.yxq.R.layout.widget_yxq_titlebar);
      // The last of 53 entries; the count matches INTERNAL_LAYOUT_ID_LOOKUP, so every layout with
      // a binding class can be found by tag as well as by id.
      sKeys.put("layout/x2_protocol_select_dialog_0", com.mideno.deliprint.yxq.R.layout.x2_protocol_select_dialog);
    }
  }
}
