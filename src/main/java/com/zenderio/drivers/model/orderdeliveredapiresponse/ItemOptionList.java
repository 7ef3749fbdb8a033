package com.zenderio.drivers.model.orderdeliveredapiresponse;

// an option of an ordered item, as in the order detail answer
public class ItemOptionList extends com.zenderio.drivers.model.orderdetailapiresponse.ItemOptionList {
}
