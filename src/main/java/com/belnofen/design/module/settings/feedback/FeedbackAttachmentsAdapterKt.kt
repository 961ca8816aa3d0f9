package com.belnofen.design.module.settings.feedback
