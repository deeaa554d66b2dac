// Stand-in for the data-binding mapper generated in the MVVM helper library: like BRV's, it binds none of the app's layouts.
package com.helper;

public class DataBinderMapperImpl extends com.drake.brv.DataBinderMapperImpl {
}
