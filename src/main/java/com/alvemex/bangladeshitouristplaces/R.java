package com.alvemex.bangladeshitouristplaces;

public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_out_left=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background_1=0x7f020000;
        public static final int background_2=0x7f020001;
        public static final int cover=0x7f020002;
        public static final int item_press_1=0x7f020003;
        public static final int item_press_2=0x7f020004;
        public static final int item_press_3=0x7f020005;
        public static final int list_selector_1=0x7f020006;
        public static final int list_selector_2=0x7f020007;
        public static final int list_selector_3=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int splash=0x7f02000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class id {
        public static final int action_settings=0x7f090031;
        public static final int autoCompleteItem=0x7f09000a;
        public static final int btnCancel=0x7f09001d;
        public static final int btnExit=0x7f09001b;
        public static final int btnSearch=0x7f09002f;
        public static final int dialogBody=0x7f090018;
        public static final int dialogTitle=0x7f090014;
        public static final int frame_main=0x7f090009;
        public static final int image1=0x7f090013;
        public static final int imageView1=0x7f090000;
        public static final int img=0x7f090020;
        public static final int img1=0x7f090022;
        public static final int img2=0x7f090024;
        public static final int img3=0x7f090026;
        public static final int img4=0x7f090028;
        public static final int imgCover=0x7f090010;
        public static final int linear1=0x7f090017;
        public static final int linearDivision=0x7f090003;
        public static final int linearList1=0x7f090029;
        public static final int linearList2=0x7f09002a;
        public static final int linearRoot1=0x7f090002;
        public static final int linearRoot2=0x7f09001f;
        public static final int linearSearch=0x7f090006;
        public static final int listDivision=0x7f09000e;
        public static final int listEachPlace=0x7f090012;
        public static final int listOption=0x7f09002c;
        public static final int progressBar=0x7f09000f;
        public static final int progressBar1=0x7f090021;
        public static final int progressBar2=0x7f090023;
        public static final int progressBar3=0x7f090025;
        public static final int progressBar4=0x7f090027;
        public static final int scrollView1=0x7f09000c;
        public static final int searchBar=0x7f09002d;
        public static final int splashBar=0x7f090030;
        public static final int text11=0x7f090019;
        public static final int text12=0x7f09001a;
        public static final int text13=0x7f09001c;
        public static final int text14=0x7f09001e;
        public static final int text2=0x7f090015;
        public static final int text3=0x7f090016;
        public static final int textView1=0x7f09002e;
        public static final int txtBack1=0x7f090005;
        public static final int txtBack2=0x7f090008;
        public static final int txtBody=0x7f09000d;
        public static final int txtDivision=0x7f090004;
        public static final int txtHeader=0x7f090001;
        public static final int txtItemName=0x7f09002b;
        public static final int txtPlace=0x7f090011;
        public static final int txtSearch=0x7f090007;
        public static final int txtTitle=0x7f09000b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int custom_item=0x7f030001;
        public static final int detail=0x7f030002;
        public static final int division_fragment=0x7f030003;
        public static final int each_place=0x7f030004;
        public static final int exit_dialog=0x7f030005;
        public static final int full_view=0x7f030006;
        public static final int gallery_1=0x7f030007;
        public static final int gallery_2=0x7f030008;
        public static final int item=0x7f030009;
        public static final int map_dialog=0x7f03000a;
        public static final int option=0x7f03000b;
        public static final int search_fragment=0x7f03000c;
        public static final int splash_screen=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
