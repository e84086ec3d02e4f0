package com.zallarel.s.s.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int adobeicon=0x7f020001;
        public static final int apk_format_icon=0x7f020002;
        public static final int cross_icon=0x7f020003;
        public static final int document_icon_zip=0x7f020004;
        public static final int documents_folder=0x7f020005;
        public static final int emotesesmile_icon=0x7f020006;
        public static final int file_manager=0x7f020007;
        public static final int file_manager_icon=0x7f020008;
        public static final int file_manager_logo=0x7f020009;
        public static final int folder_black_icon=0x7f02000a;
        public static final int folder_black_iphone=0x7f02000b;
        public static final int folder_icon=0x7f02000c;
        public static final int folder_music=0x7f02000d;
        public static final int foldericon=0x7f02000e;
        public static final int foldericon1=0x7f02000f;
        public static final int foldericon2=0x7f020010;
        public static final int ftp_icon=0x7f020011;
        public static final int home=0x7f020012;
        public static final int html_icon=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ic_tab_artists_grey=0x7f020015;
        public static final int ic_tab_artists_white=0x7f020016;
        public static final int ic_tab_home=0x7f020017;
        public static final int ic_tab_search=0x7f020018;
        public static final int ic_tab_view=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int music=0x7f02001b;
        public static final int music_icon=0x7f02001c;
        public static final int note_icons=0x7f02001d;
        public static final int open_folder=0x7f02001e;
        public static final int paste_icon=0x7f02001f;
        public static final int pause=0x7f020020;
        public static final int pdf=0x7f020021;
        public static final int phone=0x7f020022;
        public static final int phonememory_icon=0x7f020023;
        public static final int photos=0x7f020024;
        public static final int pic_folder=0x7f020025;
        public static final int play=0x7f020026;
        public static final int r_icon=0x7f020027;
        public static final int recyclebin=0x7f020028;
        public static final int reset=0x7f020029;
        public static final int sd=0x7f02002a;
        public static final int searchbicon=0x7f02002b;
        public static final int size_icon=0x7f02002c;
        public static final int smile=0x7f02002d;
        public static final int stop=0x7f02002e;
    }
    public static final class id {
        public static final int ButtonPlayStop=0x7f060017;
        public static final int Cancel=0x7f06001f;
        public static final int NewFolder=0x7f060026;
        public static final int Paste=0x7f060027;
        public static final int SeekBar01=0x7f060016;
        public static final int buttonOk=0x7f06000d;
        public static final int butttonSizeok=0x7f060008;
        public static final int cancel_dialog=0x7f06001b;
        public static final int cancel_new_folder=0x7f06000e;
        public static final int create_new_folder=0x7f06001a;
        public static final int create_rename=0x7f06001e;
        public static final int e1=0x7f060019;
        public static final int e2=0x7f06001d;
        public static final int image=0x7f060018;
        public static final int imageSize=0x7f060005;
        public static final int imageView=0x7f060009;
        public static final int imageViewIcon=0x7f060011;
        public static final int listViewData=0x7f060010;
        public static final int listViewFTP=0x7f060013;
        public static final int name=0x7f060006;
        public static final int path=0x7f060020;
        public static final int pause=0x7f060023;
        public static final int play=0x7f060022;
        public static final int reset=0x7f060024;
        public static final int rename=0x7f06001c;
        public static final int size=0x7f060007;
        public static final int stop=0x7f060025;
        public static final int surface_view=0x7f060021;
        public static final int textView1=0x7f060001;
        public static final int textView2=0x7f060002;
        public static final int textView3=0x7f060003;
        public static final int textView4=0x7f060000;
        public static final int textView5=0x7f060004;
        public static final int textViewIP=0x7f06000a;
        public static final int textViewPassward=0x7f06000c;
        public static final int textViewPath=0x7f06000f;
        public static final int textViewSongName=0x7f060015;
        public static final int textViewUserName=0x7f06000b;
        public static final int textViewtittle=0x7f060012;
        public static final int widget31=0x7f060014;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int file_size=0x7f030001;
        public static final int ftp_login_dialog=0x7f030002;
        public static final int listview_design=0x7f030003;
        public static final int listviewitem=0x7f030004;
        public static final int listviewitem_design=0x7f030005;
        public static final int main=0x7f030006;
        public static final int media=0x7f030007;
        public static final int newfolder=0x7f030008;
        public static final int recyclebinconform=0x7f030009;
        public static final int rename=0x7f03000a;
        public static final int tab=0x7f03000b;
        public static final int video=0x7f03000c;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int pause_str=0x7f040003;
        public static final int play_str=0x7f040002;
    }
}
